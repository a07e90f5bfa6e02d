package at.dradatro.server.standin;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;
import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Request;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's web service (not to be had): a small HTTP server on loopback that keeps
 * registered users in memory and answers the account endpoints from what it was sent. Each request
 * must be signed with the app key and secret (X-Auth-Token); the user endpoints need the access
 * token of a v2 login or the session cookie of a v1 login. Provider logins (Facebook, Google) take
 * the provider's token as the account, since their sign-in services can't be reached. It also
 * writes the share texts (/socialMedia/v2/...) and takes their Facebook feed posts (/graph/me/feed).
 */
public class StandInServer implements HttpHandler
{
	/**
	 * A registered account.
	 */
	public static class Account
	{
		public String email;
		public String password;
		public UserData userData = new UserData();
		public byte[] avatar;
	}

	private static final Pattern USER_PATH = Pattern.compile("/users/(\\d+)(/avatar)?");

	private final HttpServer server;
	private final String appKey;
	private final String appSecret;
	private final Gson gson = new Gson();
	private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
	private final Map<String, Account> sessions = new ConcurrentHashMap<String, Account>();
	private int nextId = 1;
	/** The messages posted to the Facebook feed stand-in, oldest first. */
	public final List<String> facebookPosts = new ArrayList<String>();

	public StandInServer(String appKey, String appSecret) throws IOException
	{
		this.appKey = appKey;
		this.appSecret = appSecret;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String getUrl()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	public Account getAccount(String email)
	{
		return accounts.get(email);
	}

	/**
	 * Forgets every access token and session, as a restarted server does.
	 */
	public void endSessions()
	{
		sessions.clear();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
		String json = new String(body, "UTF-8");
		int status = 200;
		Object answer = null;
		synchronized (this)
		{
			String date = exchange.getRequestHeaders().getFirst("X-Date");
			Matcher facebookMessage = Pattern.compile("[?&]message=([^&]*)").matcher("?" + exchange.getRequestURI().getRawQuery());
			// Any HTTP method here adds a post, and the message and access_token are read only
			// from the query string, so a request that sends them as form fields in a POST body
			// gets 400. Facebook's Graph API reads the feed on GET /me/feed, posts only on POST,
			// and also takes both parameters from a form-encoded POST body.
			if (path.equals("/graph/me/feed"))
			{
				// Stands in for Facebook's feed post that the share texts point at.
				if (!facebookMessage.find() || !String.valueOf(exchange.getRequestURI().getRawQuery()).matches("(.*&)?access_token=[^&]+.*"))
				{
					status = 400;
				}
				else
				{
					facebookPosts.add(URLDecoder.decode(facebookMessage.group(1), "UTF-8"));
					JsonObject post = new JsonObject();
					post.addProperty("id", "1_" + facebookPosts.size());
					answer = post;
				}
			}
			else if (!appKey.equals(exchange.getRequestHeaders().getFirst("X-App-Key")) || date == null
					|| !sha1("--" + appKey + "--" + appSecret + "--" + date + "--").equals(exchange.getRequestHeaders().getFirst("X-Auth-Token")))
			{
				status = 403;
			}
			else if (path.equals("/auth/register"))
			{
				RegisterUserRequest request = gson.fromJson(json, RegisterUserRequest.class);
				if (accounts.containsKey(request.getEmail()))
				{
					status = 460;
				}
				else
				{
					Account account = create(request.getEmail(), request.getPassword());
					account.userData.setFirstName(request.getFirstName());
					account.userData.setLastName(request.getLastName());
					account.userData.setGender(request.getGender());
					account.userData.setBirthday(request.getBirthday());
					RegisterUserResponse response = new RegisterUserResponse();
					response.setUserId(Long.valueOf(account.userData.getId()));
					answer = response;
				}
			}
			else if (path.equals("/auth/checkUserExist"))
			{
				CheckUserExistResponse response = new CheckUserExistResponse();
				response.setExists(accounts.containsKey(gson.fromJson(json, CheckUserExistRequest.class).getEmail()));
				answer = response;
			}
			else if (path.equals("/auth/login") || path.equals("/auth/loginFb"))
			{
				Account account = path.equals("/auth/login") ? passwordAccount(gson.fromJson(json, LoginUserRequest.class).getEmail(),
						gson.fromJson(json, LoginUserRequest.class).getPassword()) : providerAccount("facebook", gson.fromJson(json, LoginFacebookUserRequest.class).getAccessToken());
				if (account == null)
				{
					status = 401;
				}
				else
				{
					exchange.getResponseHeaders().add("Set-Cookie", "session=" + openSession(account) + "; Path=/");
					LoginUserResponse response = new LoginUserResponse();
					response.setUserId(Long.valueOf(account.userData.getId()));
					answer = response;
				}
			}
			else if (path.startsWith("/auth/v2/login/"))
			{
				LoginV2Request request = gson.fromJson(json, LoginV2Request.class);
				String provider = path.substring("/auth/v2/login/".length());
				boolean known = provider.equals("dradatro") || accounts.containsKey(provider + ":" + request.getUsername());
				Account account = provider.equals("dradatro") ? passwordAccount(request.getUsername(), request.getPassword()) : providerAccount(provider, request.getUsername());
				if (account == null)
				{
					status = 401;
				}
				else
				{
					LoginV2Response response = new LoginV2Response();
					response.setAccessToken(openSession(account));
					account.userData.setRegistered(known);
					response.setMe(account.userData);
					answer = response;
				}
			}
			else if (path.startsWith("/socialMedia/v2/"))
			{
				// The texts of a share: the user's message (or the post key), a link to the share,
				// and the Facebook feed post of this server.
				CombinedSocialMediaRequest request = gson.fromJson(json, CombinedSocialMediaRequest.class);
				Object message = request.getParameters() != null ? request.getParameters().get("message") : null;
				String text = message != null ? message.toString() : request.getPostKey();
				String link = getUrl() + "/shares/" + (nextId++);
				JsonObject twitter = new JsonObject();
				twitter.addProperty("message", text + " " + link);
				JsonObject facebookPost = new JsonObject();
				facebookPost.addProperty("message", text);
				facebookPost.addProperty("link", link);
				JsonObject facebook = new JsonObject();
				facebook.addProperty("url", getUrl() + "/graph/me/feed");
				facebook.add("post", facebookPost);
				JsonObject response = new JsonObject();
				response.addProperty("generalShareMessage", text);
				response.add("twitter", twitter);
				response.addProperty("facebook", facebook.toString());
				answer = response;
			}
			else if (path.equals("/settings/apps"))
			{
				answer = new JsonObject();
			}
			else
			{
				Account account = sessionAccount(exchange);
				Matcher matcher = USER_PATH.matcher(path);
				if (account == null)
				{
					status = 401;
				}
				else if (path.equals("/users/me"))
				{
					JsonObject userInfo = new JsonObject();
					userInfo.add("userData", gson.toJsonTree(account.userData));
					userInfo.add("userSettings", new JsonObject());
					JsonObject response = new JsonObject();
					response.add("userInfo", userInfo);
					answer = response;
				}
				else if (!matcher.matches())
				{
					status = 404;
				}
				else if (!matcher.group(1).equals(String.valueOf(account.userData.getId())))
				{
					status = 403;
				}
				else if (matcher.group(2) == null)
				{
					UserData update = gson.fromJson(json, UserData.class);
					update.setAvatarUrl(account.userData.getAvatarUrl());
					account.userData = update;
				}
				else
				{
					account.avatar = filePart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
					UploadAvatarResponse response = new UploadAvatarResponse();
					response.setAvatarUrl(getUrl() + path + ".jpg");
					account.userData.setAvatarUrl(response.getAvatarUrl());
					answer = response;
				}
			}
		}
		byte[] out = answer != null ? gson.toJson(answer).getBytes("UTF-8") : new byte[0];
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, out.length > 0 ? out.length : -1);
		OutputStream stream = exchange.getResponseBody();
		stream.write(out);
		stream.close();
	}

	private Account create(String key, String password)
	{
		Account account = new Account();
		account.email = key;
		account.password = password;
		account.userData.setId(nextId++);
		accounts.put(key, account);
		return account;
	}

	private Account passwordAccount(String email, String password)
	{
		Account account = accounts.get(email);
		return account != null && account.password != null && account.password.equals(password) ? account : null;
	}

	/**
	 * A provider's token names its account; the first login creates it.
	 */
	private Account providerAccount(String provider, String token)
	{
		if (token == null || token.length() == 0)
			return null;
		Account account = accounts.get(provider + ":" + token);
		return account != null ? account : create(provider + ":" + token, null);
	}

	private String openSession(Account account)
	{
		String token = UUID.randomUUID().toString();
		sessions.put(token, account);
		return token;
	}

	private Account sessionAccount(HttpExchange exchange)
	{
		Matcher token = Pattern.compile("access_token=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
		if (token.find() && sessions.containsKey(token.group(1)))
			return sessions.get(token.group(1));
		Matcher cookie = Pattern.compile("session=([^;]*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
		return cookie.find() ? sessions.get(cookie.group(1)) : null;
	}

	/**
	 * The bytes of the multipart body's file part.
	 */
	private static byte[] filePart(String contentType, byte[] body) throws IOException
	{
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		String text = new String(body, "ISO-8859-1");
		int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
		int end = text.indexOf("\r\n" + boundary, start);
		return text.substring(start, end).getBytes("ISO-8859-1");
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static String sha1(String text)
	{
		try
		{
			Formatter formatter = new Formatter();
			for (byte b : MessageDigest.getInstance("SHA1").digest(text.getBytes("UTF-8")))
				formatter.format("%02x", b);
			return formatter.toString();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
