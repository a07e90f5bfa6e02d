/*
 * Title and subtitle of a notification. A NotificationPreparer receives them and may return
 * changed text, or null to stop the notification from being shown.
 */
package com.dradatro.android.common.notification;

public class NotificationData
{
  private String subtitle;
  private String title;

  public NotificationData(String title, String subtitle)
  {
    setSubtitle(subtitle);
    setTitle(title);
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getSubtitle()
  {
    return this.subtitle;
  }

  public void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }
}
