/*
 * Serializable holder for one share action: a caption, a free-form parameter map and flags read
 * through getters. The two setters write into that map rather than into fields.
 */
package com.dradatro.android.common.sharing.model;

import java.io.Serializable;
import java.util.HashMap;

public class ShareData implements Serializable {
  private String caption;
  /**
   * The setters below write the keys "message" and "subjectiveFeelingId". The map is never created
   * in this class, so it must be set before either setter runs.
   */
  private HashMap < String, Object > parameters;
  private int subjectiveFeelingId;
  private boolean visible;
  private boolean enabled;
  private boolean tracking;
  private String source;
  private boolean prefixWithUserName;

  public boolean isEnabled() {
    return this.enabled;
  }

  public String getCaption() {
    return this.caption;
  }

  public HashMap < String, Object > getParameters() {
    return this.parameters;
  }

  public int getSubjectiveFeelingId() {
    return this.subjectiveFeelingId;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public String getSource() {
    return this.source;
  }

  public boolean isTracking() {
    return this.tracking;
  }

  public boolean isPrefixWithUserName() {
    return this.prefixWithUserName;
  }

  public void setMessage(String message) {
    this.parameters.put("message", message);
  }

  public void setSubjectiveFeelingId(int subjectiveFeelingId) {
    this.parameters.put("subjectiveFeelingId", subjectiveFeelingId);
  }
}
