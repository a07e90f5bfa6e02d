/*
 * Serializable flags and result links for one share run; SharingService carries the object through
 * intent extras, so a retry resumes with the same pending and failed state.
 */
package com.dradatro.android.common.sharing;

import java.io.Serializable;

public class SharingStatus implements Serializable {
    public boolean facebookPending = false;
    public boolean twitterPending = false;
    public boolean noConnection = false;
    public boolean facebookFailed = false;
    public boolean twitterFailed = false;
    public boolean serverFailed = false;

    public String twitterUrl;
    public String facebookUrl;
}
