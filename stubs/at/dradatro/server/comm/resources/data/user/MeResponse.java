package at.dradatro.server.comm.resources.data.user;

import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.promotion.ProductSettings;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import java.util.List;

/**
 * Stand-in for the maker's server data class (not served): the logged-in user's profile, settings, promotion, products and notifications.
 */
public class MeResponse
{
	private UserInfo userInfo;
	private RedeemPromoCodeResponse promotion;
	private ProductSettings products;
	private List<Notification> notifications;

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public RedeemPromoCodeResponse getPromotion()
	{
		return promotion;
	}

	public ProductSettings getProducts()
	{
		return products;
	}

	public List<Notification> getNotifications()
	{
		return notifications;
	}

	/**
	 * The profile and settings of the user.
	 */
	public static class UserInfo
	{
		private UserData userData;
		private UserSettings userSettings;

		public UserData getUserData()
		{
			return userData;
		}

		public UserSettings getUserSettings()
		{
			return userSettings;
		}
	}
}
