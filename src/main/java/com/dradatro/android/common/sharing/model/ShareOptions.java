/*
 * Serializable set of public switches and texts that describe how a share image is composed. Only
 * scaleType, backgroundColor and fitImage start with values other than Java field defaults.
 */
package com.dradatro.android.common.sharing.model;

import android.widget.ImageView;

import java.io.Serializable;

public class ShareOptions implements Serializable {

  public boolean showCaption;
  public boolean showMap;
  public String title;
  public boolean showRoute;
  public String caption;
  public boolean showDate;
  public boolean showFooter;
  public String footer;
  public boolean showLogo;
  public int layout;
  public String hashtag;
  public boolean showStats;
  public boolean showWatermark;
  public boolean showHeaderImageContainer;
  public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
  public int backgroundColor = 16777215;
  public boolean fitImage = true;
}
