/*
 * Stand-in for the Twitter service (not reachable here): a small HTTP server on 127.0.0.1 that
 * answers the OAuth 1.0a sign-in steps and statuses/update that twitter4j calls. Point twitter4j at
 * it with the system properties from setTwitter4jProperties. Signatures are not checked; access
 * tokens must be ones it issued.
 */
package twitterservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TwitterServer implements HttpHandler {
	private final HttpServer server;
	private final String screenName;
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final Map<String, String> verifiers = new HashMap<String, String>();
	private final List<String> accessTokens = new ArrayList<String>();
	private final List<String> statuses = new ArrayList<String>();
	private int counter;

	/**
	 * Every sign-in is approved as the account screenName.
	 */
	public TwitterServer(String screenName) throws IOException {
		this.screenName = screenName;
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.server.createContext("/", this);
		this.server.start();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
	}

	public void setTwitter4jProperties() {
		System.setProperty("twitter4j.restBaseURL", getBaseUrl() + "1.1/");
		System.setProperty("twitter4j.oauth.requestTokenURL", getBaseUrl() + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authenticationURL", getBaseUrl() + "oauth/authenticate");
		System.setProperty("twitter4j.oauth.authorizationURL", getBaseUrl() + "oauth/authenticate");
		System.setProperty("twitter4j.oauth.accessTokenURL", getBaseUrl() + "oauth/access_token");
	}

	/**
	 * An access token of the approved account, as the sign-in would issue it.
	 */
	public synchronized String issueAccessToken() {
		String token = (++this.counter) + "-access";
		this.accessTokens.add(token);
		return token;
	}

	/** The texts posted so far, oldest first. */
	public synchronized List<String> getStatuses() {
		return new ArrayList<String>(this.statuses);
	}

	public void stop() {
		this.server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> oauth = parse(exchange.getRequestHeaders().getFirst("Authorization"), ",");
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery(), "&");
		// twitter4j sends oauth_callback, oauth_verifier and the status as form fields.
		Map<String, String> form = parse(new String(read(exchange.getRequestBody()), "UTF-8"), "&");
		oauth.putAll(form);
		if (path.equals("/oauth/request_token")) {
			String token = "request" + (++this.counter);
			this.callbacks.put(token, oauth.get("oauth_callback"));
			respond(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=secret" + this.counter + "&oauth_callback_confirmed=true");
		} else if (path.equals("/oauth/authenticate") && this.callbacks.containsKey(query.get("oauth_token"))) {
			String token = query.get("oauth_token");
			String verifier = "verifier" + (++this.counter);
			this.verifiers.put(token, verifier);
			exchange.getResponseHeaders().set("Location", this.callbacks.get(token) + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
			respond(exchange, 302, "");
		} else if (path.equals("/oauth/access_token") && oauth.get("oauth_verifier") != null && oauth.get("oauth_verifier").equals(this.verifiers.remove(oauth.get("oauth_token")))) {
			// The access token secret is always the fixed text secret and the user id always 1,
			// whichever account signs in.
			respond(exchange, 200, "oauth_token=" + issueAccessToken() + "&oauth_token_secret=secret&user_id=1&screen_name=" + this.screenName);
		} else if (path.equals("/1.1/statuses/update.json") && this.accessTokens.contains(oauth.get("oauth_token"))) {
			String text = form.get("status");
			// Every text is stored and answered with 200, even a repeat of an earlier post, where
			// Twitter rejects a duplicate status with error 187.
			this.statuses.add(text);
			try {
				JSONObject user = new JSONObject().put("id", 1).put("name", this.screenName).put("screen_name", this.screenName);
				String createdAt = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date());
				// The tweet id is just 1000 plus the number of posts so far, not an id in
				// Twitter's own scheme.
				respond(exchange, 200, new JSONObject().put("id", 1000 + this.statuses.size()).put("text", text).put("created_at", createdAt).put("user", user).toString());
			} catch (JSONException e) {
				respond(exchange, 500, "");
			}
		} else {
			respond(exchange, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token\"}]}");
		}
	}

	// Reads "a=b<separator>c=d" pairs, as in a query, a form body or an OAuth header (quoted).
	private static Map<String, String> parse(String text, String separator) throws UnsupportedEncodingException {
		Map<String, String> values = new HashMap<String, String>();
		if (text == null) {
			return values;
		}
		for (String pair : text.replaceFirst("^OAuth ", "").split(separator)) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				values.put(pair.substring(0, equals).trim(), URLDecoder.decode(pair.substring(equals + 1).trim().replace("\"", ""), "UTF-8"));
			}
		}
		return values;
	}

	private static byte[] read(InputStream input) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int count; (count = input.read(buffer)) > 0; ) {
			bytes.write(buffer, 0, count);
		}
		return bytes.toByteArray();
	}

	private static void respond(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream output = exchange.getResponseBody();
		output.write(bytes);
		output.close();
	}
}
