package at.dradatro.server.comm.resources.data.notifications;

/**
 * Stand-in for the maker's server data class (not served): a message for the user sent with the profile.
 */
public class Notification
{
	private String notificationType;
	private String notificationUrl;
	private String notificationTitle;
	private String notificationText;
	private String notificationImageUrl;
	private String actionLinkName;
	private String actionLink;

	public String getNotificationType()
	{
		return notificationType;
	}

	public String getNotificationUrl()
	{
		return notificationUrl;
	}

	public String getNotificationTitle()
	{
		return notificationTitle;
	}

	public String getNotificationText()
	{
		return notificationText;
	}

	public String getNotificationImageUrl()
	{
		return notificationImageUrl;
	}

	public String getActionLinkName()
	{
		return actionLinkName;
	}

	public String getActionLink()
	{
		return actionLink;
	}
}
