/*
 * Static client that turns app calls into HTTP requests for the service and hands them to
 * RequestQueue. Every call except postToFacebook takes its headers from buildHeaders, which signs
 * the request with a SHA-1 token over the app key, secret and current time. Most calls then turn
 * the marshaller's request object into JSON with Gson in buildRequest, appending the endpoint path
 * to baseUrl. A per-operation callback later parses the reply and reports to the caller's
 * ResultCallback. configure should run first, since baseUrl, key and secret start empty. Login
 * marshallers and the access token live in static fields so callbacks and 401 retries can reuse
 * them.
 */
package com.dradatro.android.webservice;

import android.content.Context;
import android.net.ConnectivityManager;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;
import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Request;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpResponse;
import at.dradatro.server.comm.resources.data.settings.AppSettings;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaRequest;
import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.google.gson.Gson;
import com.dradatro.android.webservice.callback.CompletionCallback;
import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;
import com.dradatro.android.webservice.endpoint.Endpoint;
import com.dradatro.android.hex.HexEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient
{
	/**
	 * Whether the library writes debug and error logs.
	 */
	static boolean loggingEnabled = true;

	/**
	 * Together these decide whether buildHeaders adds the X-App-Info header: it is added only
	 * while debugBuild is true and production is false; setProduction changes the second flag.
	 */
	private static boolean debugBuild = false;
	private static boolean production = true;

	/**
	 * Shared by every sha1Hex call and created once in the static block below; if the SHA1
	 * algorithm is unavailable the error is only logged and the field stays null.
	 */
	private static MessageDigest sha1Digest;
	public static HttpClientHook httpClientHook = null;

	private static final Integer[] sampleValues = {1, 2, 3};

	static
	{
		try
		{
			// "SHA1" is the algorithm name looked up through the standard MessageDigest provider
			// list.
			sha1Digest = MessageDigest.getInstance("SHA1");
		}
		catch (NoSuchAlgorithmException e)
		{
			DebugLog.error("WebService", "webservice::static, noSuchAlgorithmEx", e);
		}
	}

	/**
	 * Starting from empty strings keeps header building free of null values until configure or
	 * other setters replace them.
	 */
	private static String appKey = "";
	private static String appSecret = "";
	private static String deviceToken = "";
	private static String deviceVendor = "";
	private static String deviceName = "";
	private static String deviceFirmware = "";
	private static String appVersion = "";
	private static String screenPixels = "";
	/**
	 * Read by carrierString as name, MCC and MNC at indexes 0 to 2; the empty default yields an
	 * empty X-Carrier header.
	 */
	private static String[] carrierInfo = new String[0];
	private static String baseUrl = "";
	/**
	 * While null, buildHeaders leaves out the X-Customization-Token header entirely.
	 */
	private static String customizationToken = null;
	/**
	 * Null means no token; setAccessToken maps an empty string to null, so updateUser and
	 * RequestQueue.send only need to test for null.
	 */
	private static String accessToken = null;
	private static boolean sessionValid = false;
	/**
	 * SessionReleaser.release calls onFinished on this callback once and then clears it.
	 */
	static CompletionCallback session;

	/**
	 * When both are set, the account marshaller wins: buildLoginRequest and LoginCallback each
	 * test it first, so they agree on which endpoint was called and which parser reads the reply.
	 */
	static JsonMarshaller<LoginUserRequest, LoginUserResponse> rtLoginMarshaller;
	static JsonMarshaller<LoginFacebookUserRequest, LoginUserResponse> fbLoginMarshaller;

	private static final ShutdownHook shutdownHook = new SessionReleaser();

	private static boolean enabled = true;
	private static int requestCounter = 0;
	private static AtomicBoolean refreshInFlight = new AtomicBoolean(false);
	private static AtomicBoolean syncInFlight = new AtomicBoolean(false);

	/**
	 * One pattern serves both the X-Date header and the hashed token string, so the header carries
	 * exactly the timestamp that was signed.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

	/**
	 * <p>
	 * Get headers needed for every request inside a request queue, including
	 * authentication.
	 * </p>
	 * The authentication token is built from the current time in seconds.
	 */
	public static Hashtable<String, String> buildHeaders()
	{
		// Captured once so X-Date and X-Auth-Token are built from the same instant even if the
		// clock ticks over a second between the two calls.
		Date date = new Date();
		Hashtable<String, String> headers = new Hashtable<String, String>();

		headers.put("X-App-Key", appKey);
		headers.put("X-App-Version", appVersion);
		headers.put("X-Date", formatDate(date));
		headers.put("X-Auth-Token", buildAuthToken(date));
		headers.put("X-Device-Vendor", deviceVendor);
		headers.put("X-Device-Name", deviceName);
		headers.put("X-Device-Firmware", deviceFirmware);
		headers.put("X-Carrier", carrierString(carrierInfo));
		headers.put("X-Screen-Pixels", screenPixels);
		// Case is converted with Locale.US so the result does not depend on the device locale's
		// casing rules; language "de" with country "at" becomes "de-AT".
		headers.put("X-Locale", Locale.getDefault().getLanguage().toLowerCase(Locale.US) + "-" + Locale.getDefault().getCountry().toUpperCase(Locale.US));
		if (debugBuild && !production)
		{
			headers.put("X-App-Info", "Cr4cked");
		}

		// deviceToken starts as an empty string, so this header is sent, empty, unless the field
		// is null.
		if (deviceToken != null)
		{
			headers.put("X-Device-Token", deviceToken);
		}

		if (customizationToken != null)
		{
			headers.put("X-Customization-Token", customizationToken);
		}

		// A new table is returned on each call, so callers can add content-type without touching
		// other requests' headers.
		return headers;

	}

	/**
	 * Sets the server's base URL and the app's key and secret that sign each request; a null
	 * value counts as empty. With a context the queue refuses requests while no network is connected.
	 */
	public static void configure(Context context, String serverUrl, String key, String secret)
	{
		// Null arguments are stored as empty strings, so later string concatenation never produces
		// the text "null".
		baseUrl = serverUrl != null ? serverUrl : "";
		appKey = key != null ? key : "";
		appSecret = secret != null ? secret : "";
		// Without a context the connectivity manager stays unset, and RequestQueue then treats the
		// network as always available.
		if (context != null)
			RequestQueue.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static String formatDate(Date date)
	{
		return dateFormat.format(date);
	}

	/**
	 * Get the stored access token.
	 */
	public static String getAccessToken()
	{
		return accessToken;
	}

	/**
	 * Store an access token; null or empty clears it.
	 */
	public static void setAccessToken(String accessToken)
	{
		if (accessToken == null || accessToken.equals(""))
			ApiClient.accessToken = null;
		else
			ApiClient.accessToken = accessToken;
	}

	/**
	 * The hashed string has the form "--key--secret--date--"; with key "k", secret "s" and a
	 * formatted date D it is "--k--s--D--", turned into hex SHA-1.
	 */
	private static String buildAuthToken(Date date)
	{
		return sha1Hex("--" + appKey + "--" + appSecret + "--" + formatDate(date) + "--");
	}

	private static String sha1Hex(String input)
	{
		try
		{
			// On an unsupported charset the method returns an empty string, so the X-Auth-Token
			// header is sent empty.
			byte[] bytes = input.getBytes("UTF8");
			// Clears any partial input left in the shared digest before hashing this string.
			sha1Digest.reset();

			byte[] digestMessage = sha1Digest.digest(bytes);
			return HexEncoder.toHexString(digestMessage);
		}
		catch (UnsupportedEncodingException e)
		{
			DebugLog.error("WebService", "WebService::authToken, unsupportedEncodingEx", e);
			return "";
		}
	}

	/**
	 * Starts an asynchronous register call with the provided userData.
	 */
	public static void registerUser(JsonMarshaller<RegisterUserRequest, RegisterUserResponse> marshaller, ResultCallback callback)
	{
		// With a null marshaller or callback nothing is sent and nobody is told.
		if (marshaller != null && callback != null)
		{
			Hashtable<String, String> headers = buildHeaders();
			// Added after buildHeaders because only JSON-bodied requests need it; the same pattern
			// repeats in the other JSON calls.
			headers.put("content-type", "application/json");

			HttpRequest request = buildRequest(marshaller.buildRequest(), Endpoint.REGISTER, null, "POST", headers, new RegisterUserCallback(marshaller, callback));

			RequestQueue.enqueue(request);
		}
	}

	/**
	 * Starts the asynchronous login call with the stored marshallers. Uses the
	 * account login if its marshaller is set and the Facebook login otherwise.
	 */
	public static void loginUser(JsonMarshaller<LoginUserRequest, LoginUserResponse> rtMarshaller, JsonMarshaller<LoginFacebookUserRequest, LoginUserResponse> fbMarshaller,
			ResultCallback callback)
	{
		// Passing two nulls keeps the stored marshallers for a repeat login, while passing one
		// non-null value replaces both, so loginUser(rt, null, cb) also clears the Facebook
		// marshaller.
		if (rtMarshaller != null || fbMarshaller != null)
		{
			rtLoginMarshaller = rtMarshaller;
			fbLoginMarshaller = fbMarshaller;
		}

		if (rtLoginMarshaller == null && fbLoginMarshaller == null)
		{
			// Error 402 with a null exception reports that no login marshaller is stored at all.
			callback.onError(402, null, "rt and fb login credentials are null!");
		}
		else
		{
			HttpRequest request = buildLoginRequest(new LoginCallback(callback));
			RequestQueue.enqueue(request);
		}
	}

	public static void loginV2(LoginProvider loginProvider, JsonMarshaller<LoginV2Request, LoginV2Response> marshaller, ResultCallback callback)
	{
		if (marshaller != null && callback != null)
		{
			Endpoint endpoint = null;
			// Each provider maps to its own v2 login path; all three paths are also recognised by
			// isLoginUrl.
			if (loginProvider == LoginProvider.Dradatro)
			{
				endpoint = Endpoint.LOGIN_V2_ACCOUNT;
			}
			else if (loginProvider == LoginProvider.Facebook)
			{
				endpoint = Endpoint.LOGIN_V2_FACEBOOK;
			}
			else if (loginProvider == LoginProvider.Google)
			{
				endpoint = Endpoint.LOGIN_V2_GOOGLE_PLUS;
			}

			Hashtable<String, String> headers = buildHeaders();
			headers.put("content-type", "application/json");

			HttpRequest httpRequest = buildRequest(marshaller.buildRequest(), endpoint, null, "POST", headers, new LoginV2Callback(marshaller, callback));
			RequestQueue.enqueue(httpRequest);
		}
	}

	public static void fetchMe(JsonMarshaller<MeRequest, MeResponse> marshaller, ResultCallback callback)
	{
		Hashtable<String, String> headers = buildHeaders();
		headers.put("content-type", "application/json");

		HttpRequest httpRequest = buildRequest(marshaller.buildRequest(), Endpoint.ME_USER, null, "POST", headers, new LoginMeCallback(callback, marshaller));
		RequestQueue.enqueue(httpRequest);
	}

	/**
	 * Builds the login request with body, or null if no login marshaller is set
	 */
	static HttpRequest buildLoginRequest(WebServiceCallback callback)
	{
		// Returns null when neither login marshaller is stored; AuthRetryListener checks for that,
		// while loginUser and updateUser test the marshallers before calling.
		HttpRequest result = null;
		boolean isRt = rtLoginMarshaller != null;
		if (isRt || fbLoginMarshaller != null)
		{
			Hashtable<String, String> headers = buildHeaders();
			headers.put("content-type", "application/json");
			// The body and endpoint follow the same choice: with an account marshaller the request
			// goes to LOGIN, otherwise the Facebook request goes to LOGIN_FB.
			result = buildRequest(isRt ? rtLoginMarshaller.buildRequest() : fbLoginMarshaller.buildRequest(), isRt ? Endpoint.LOGIN : Endpoint.LOGIN_FB, null, "POST", headers,
					callback);
		}
		return result;
	}

	/**
	 * Uploads the user data; logs in first if no access token is stored.
	 */
	public static void updateUser(JsonMarshaller<UserData, Void> marshaller, ResultCallback callback)
	{
		if (marshaller == null)
			return;

		// With a stored token the user data is posted straight to the USER endpoint, whose path
		// parameter is the id taken from the marshaller's request object.
		if (getAccessToken() != null)
		{
			Hashtable<String, String> headers = buildHeaders();
			headers.put("content-type", "application/json");
			HttpRequest request = buildRequest(marshaller.buildRequest(), Endpoint.USER, new String[]{String.valueOf(marshaller.buildRequest().getId())}, "POST", headers,
					new UserDataUploadCallback(callback));
			RequestQueue.enqueue(request);
		}
		else if (rtLoginMarshaller == null && fbLoginMarshaller == null)
		{
			callback.onError(402, null, "rt and fb login credentials are null!");
		}
		else
		{
			// Without a token a login request is queued first, carrying the marshaller and
			// callback in a UserDataLoginCallback.
			RequestQueue.enqueue(buildLoginRequest(new UserDataLoginCallback(callback, marshaller)));
		}
	}

	/**
	 * Requests the app settings by GET.
	 */
	public static void fetchAppSettings(JsonMarshaller<Void, AppSettings> marshaller, ResultCallback callback)
	{
		if (marshaller != null)
		{
			Hashtable<String, String> headers = buildHeaders();
			headers.put("content-type", "application/json");
			// GET with a null body, so the request is built directly instead of through
			// buildRequest, which would serialise a body.
			RequestQueue.enqueue(new HttpRequest(baseUrl + Endpoint.resolve(Endpoint.SETTINGS_APPS, null), "GET", headers, null, new AppSettingsCallback(marshaller, callback)));
		}
	}

	/**
	 * Returns true for URLs of the login endpoints.
	 */
	public static boolean isLoginUrl(String url)
	{
		// Matches by path suffix against all five login endpoints; AuthRetryListener uses it so a
		// 401 from a login URL does not trigger another login.
		return url.endsWith(Endpoint.LOGIN.getPath()) || url.endsWith(Endpoint.LOGIN_FB.getPath()) || url.endsWith(Endpoint.LOGIN_V2_ACCOUNT.getPath()) || url.endsWith(Endpoint.LOGIN_V2_FACEBOOK.getPath())
				|| url.endsWith(Endpoint.LOGIN_V2_GOOGLE_PLUS.getPath());
	}

	/**
	 * Uploads an Avatar.
	 */
	public static void uploadAvatar(long userId, JsonMarshaller<UploadAvatarRequest, UploadAvatarResponse> marshaller, ResultCallback callback)
	{
		// No JSON content-type is added here, because the body is the file carried by
		// FileUploadRequest rather than JSON text.
		Hashtable<String, String> headers = buildHeaders();

		if (marshaller != null)
		{
			String postAddress = baseUrl + Endpoint.resolve(Endpoint.USER_AVATAR, new String[]{String.valueOf(userId)});

			Hashtable<String, String> formParams = new Hashtable<String, String>();
			// The file goes in the form field "avatar" as "image/jpeg", with an empty table of
			// extra form parameters.
			FileUploadRequest request = new FileUploadRequest(postAddress, "avatar", "image/jpeg", headers, formParams, new AvatarUploadCallback(callback, marshaller),
					marshaller.buildRequest().getFile());
			RequestQueue.enqueue(request);
		}
	}

	/**
	 * Build a Http request whose body is the given object as JSON.
	 */
	static HttpRequest buildRequest(Object requestData, Endpoint endpoint, String[] paramArray, String method, Hashtable<String, String> headers, WebServiceCallback callback)
	{
		Gson gson = new Gson();
		// A null request object gives an empty body, not the JSON text "null".
		String postData = requestData != null ? gson.toJson(requestData) : "";
		String url = baseUrl + Endpoint.resolve(endpoint, paramArray);

		return new HttpRequest(url, method, headers, postData, callback);
	}

	/**
	 * Build an object from a JSON-string; null for empty input or on parse
	 * errors.
	 */
	static <T> T parseJson(String data, Class<T> type)
	{
		T result = null;
		// Null or empty input returns null without calling Gson.
		if (data != null && !data.equals(""))
		{
			try
			{
				Gson gson = new Gson();
				result = gson.fromJson(data, type);
			}
			catch (Exception e)
			{
				DebugLog.error("WebService", "registerUser::onSuccess::JsonSyntaxEx", e);
			}
		}
		return result;
	}

	public static void setRtLoginMarshaller(JsonMarshaller<LoginUserRequest, LoginUserResponse> marshaller)
	{
		rtLoginMarshaller = marshaller;
	}

	public static void setFbLoginMarshaller(JsonMarshaller<LoginFacebookUserRequest, LoginUserResponse> marshaller)
	{
		fbLoginMarshaller = marshaller;
	}

	public static void checkUserExists(JsonMarshaller<CheckUserExistRequest, CheckUserExistResponse> marshaller, ResultCallback callback)
	{
		if (marshaller != null)
		{
			Hashtable<String, String> headers = buildHeaders();
			headers.put("content-type", "application/json");

			HttpRequest request = buildRequest(marshaller.buildRequest(), Endpoint.CHECK_USER_EXISTS, null, "POST", headers, new CheckUserExistCallback(marshaller, callback));

			RequestQueue.enqueue(request);
		}
	}

	/**
	 * Sets the production flag; it is true by default.
	 */
	public static void setProduction(boolean b)
	{
		production = b;
	}

	private static String carrierString(String[] carrierInfo)
	{
		String carrierString = "";
		// Needs at least three entries, otherwise the header value is empty; {"Net", "232", "01"}
		// gives "Net;MCC=232;MNC=01", and an empty MCC or MNC drops that part.
		if (carrierInfo != null && carrierInfo.length >= 3)
		{
            final StringBuilder carrierInfoSB = new StringBuilder();
            carrierInfoSB.append(carrierInfo[0]);
            if (carrierInfo[1].length() > 0)
            {
                carrierInfoSB.append(";MCC=");
                carrierInfoSB.append(carrierInfo[1]);
            }
            if (carrierInfo[2].length() > 0)
            {
                carrierInfoSB.append(";MNC=");
                carrierInfoSB.append(carrierInfo[2]);
            }
            carrierString = carrierInfoSB.toString();
		}
		return carrierString;
	}

	public static void connectMfp(JsonMarshaller<ConnectMfpRequest, ConnectMfpResponse> marshaller, ResultCallback callback)
	{
		if (marshaller != null)
		{
			Hashtable<String, String> headers = buildHeaders();
			headers.put("content-type", "application/json");
			HttpRequest request = buildRequest(marshaller.buildRequest(), Endpoint.MFP_CONNECT, null, "POST", headers, new ConvertingCallback(callback, marshaller));
			RequestQueue.enqueue(request);
		}
	}

	private static String buildFacebookUrl(String facebookEntry, String accessToken)
	{
		// Stays null when the entry cannot be parsed or encoded; postToFacebook then reports error
		// -8.
		String retString = null;

		try
		{
			JSONObject facebook = new JSONObject(facebookEntry);
			StringBuilder url = new StringBuilder();
			// The URL gets the access token as given, each field of the "post" object as a
			// URL-encoded value, and a closing "format=json"; for url U, token T and post
			// {"message":"hi there"} the result is
			// "U?access_token=T&message=hi+there&format=json".
			url.append(facebook.getString("url")).append("?").append("access_token=").append(accessToken);
			JSONObject post = facebook.getJSONObject("post");
			for (Iterator<String> iterator = post.keys(); iterator.hasNext();)
			{
				String key = iterator.next();
				url.append("&" + key + "=" + URLEncoder.encode(post.get(key).toString(), "UTF-8"));
			}
			url.append("&format=json");
			retString = url.toString();
		}
		catch (JSONException e)
		{
		}
		catch (UnsupportedEncodingException e)
		{
		}

		return retString;
	}

	public static void postSocialMedia(Endpoint endpoint, JsonMarshaller<CombinedSocialMediaRequest, CombinedSocialMediaPostResponse> marshaller,
			ResultCallback resultCallback)
	{
		if (marshaller != null && resultCallback != null)
		{
			Hashtable<String, String> headers = buildHeaders();
			headers.put("content-type", "application/json");
			HttpRequest request = buildRequest(marshaller.buildRequest(), endpoint, null, "POST", headers, new OptionalCallback(resultCallback, marshaller));
			RequestQueue.enqueue(request);
		}
	}

	/**
	 * Sends the facebook post; the url and fields are taken from the "facebook"
	 * entry of shareResponse.
	 */
	public static void postToFacebook(String shareResponse, String accessToken, ResultCallback resultCallback)
	{
		String httpUrl = null;
		try
		{
			// A missing or unparsable "facebook" entry ends here with error -8 and the raw share
			// response.
			JSONObject jsonObject = new JSONObject(shareResponse);
			String facebookEntry = jsonObject.getString("facebook");
			httpUrl = buildFacebookUrl(facebookEntry, accessToken);
		}
		catch (JSONException e)
		{
			resultCallback.onError(-8, e, shareResponse);
			return;
		}
		// A null or empty URL means the facebook entry lacked a usable url or post object,
		// reported as error -8.
		if (httpUrl != null && !httpUrl.equals(""))
		{
			// The post goes to the URL from the share response with empty headers rather than
			// buildHeaders, and an empty body, since all fields are in the query string.
			HttpRequest facebookGraphRequest = new HttpRequest(httpUrl, "POST", new Hashtable<String, String>(), "", new FacebookPostCallback(resultCallback));
			RequestQueue.enqueue(facebookGraphRequest);
		}
		else
		{
			resultCallback.onError(-8, new Exception("no facebook url or post"), shareResponse);
		}
	}
}
