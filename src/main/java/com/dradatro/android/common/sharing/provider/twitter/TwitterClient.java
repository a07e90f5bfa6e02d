/*
 * Wraps twitter4j for posting and for an OAuth sign-in shown in a dialog WebView. authenticate
 * fetches a request token on a background thread and shows the sign-in page on the main thread. On
 * the callback redirect, completeSignIn exchanges the verifier for an access token on another
 * thread. It stores the token, its secret and the screen name in private preferences, which
 * isLoggedIn, getUsername and postStatus later read. Results and errors reach the callback on the
 * main thread through a single handler.
 */
package com.dradatro.android.common.sharing.provider.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter for the app's consumer key through twitter4j. The user's access token comes from the
 * OAuth sign-in that authenticate shows, and is kept in the "twitter" preferences. twitter4j reads
 * its service addresses from the system properties twitter4j.restBaseURL and twitter4j.oauth.*URL.
 */
public class TwitterClient {
    /**
     * Custom scheme that the sign-in page redirects to. It is only matched by prefix in the
     * WebView client, and the redirect itself is never loaded.
     */
    private static final String CALLBACK_URL = "dradatro-twitter://callback";

    private final SharedPreferences preferences;
    private final String consumerKey;
    private final String consumerSecret;
    /**
     * Bound to the main looper, so callbacks and the dialog run on the UI thread while the network
     * calls run on plain threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read when a result arrives, not when authenticate starts, so a callback set later still
     * hears that result. While it is null, results are dropped.
     */
    private TwitterCallback callback;

    public TwitterClient(Context context, String consumerKey, String consumerSecret) {
        this.preferences = context.getSharedPreferences("twitter", Context.MODE_PRIVATE);
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public void setCallback(TwitterCallback callback) {
        this.callback = callback;
    }

    public boolean isLoggedIn() {
        // Only the presence of the token key counts; the token is not checked with Twitter.
        return this.preferences.contains("accessToken");
    }

    public String getUsername() {
        return this.preferences.getString("screenName", null);
    }

    /**
     * Posts as the signed-in user; blocks until Twitter answers.
     */
    public Status postStatus(StatusUpdate status) throws TwitterException {
        // Builds a fresh Twitter instance for each post from the stored token pair. This is a
        // blocking network call, and Android refuses network access on the main thread.
        return createTwitter(this.preferences.getString("accessToken", null), this.preferences.getString("accessTokenSecret", null)).updateStatus(status);
    }

    /**
     * Fetches a request token, then shows Twitter's sign-in page. When the page redirects to the
     * callback address, the access token is fetched and saved, and the callback hears onLogin.
     */
    public void authenticate(final Activity activity) {
        final Twitter twitter = createTwitter(null, null);
        new Thread() {
            @Override
            public void run() {
                try {
                    final RequestToken requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
                    // The dialog must be created on the main thread, so the request token is
                    // handed over through the handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showSignIn(activity, twitter, requestToken);
                        }
                    });
                } catch (TwitterException e) {
                    reportError(e);
                }
            }
        }.start();
    }

    private void showSignIn(Activity activity, final Twitter twitter, final RequestToken requestToken) {
        final Dialog dialog = new Dialog(activity);
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(CALLBACK_URL)) {
                    return false;
                }
                dialog.dismiss();
                // Example: the callback address followed by ?oauth_token=a&oauth_verifier=b gives
                // verifier b. A redirect without that parameter passes null.
                completeSignIn(twitter, requestToken, Uri.parse(url).getQueryParameter("oauth_verifier"));
                return true;
            }
        });
        webView.loadUrl(requestToken.getAuthenticationURL());
        dialog.setContentView(webView);
        dialog.show();
    }

    private void completeSignIn(final Twitter twitter, final RequestToken requestToken, final String verifier) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // A denied sign-in carries no verifier, which Twitter refuses as unauthorized.
                    final AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
                    // commit writes before returning, which is done here off the main thread. The
                    // stored pair is what postStatus and isLoggedIn read afterwards.
                    preferences.edit().putString("accessToken", accessToken.getToken()).putString("accessTokenSecret", accessToken.getTokenSecret()).putString("screenName", accessToken.getScreenName()).commit();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onLogin(accessToken.getScreenName());
                            }
                        }
                    });
                } catch (TwitterException e) {
                    reportError(e);
                }
            }
        }.start();
    }

    private void reportError(final TwitterException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Example: an HTTP 401 from Twitter, such as a refused verifier, reports
                    // isAuthError true. Failures with any other status report false.
                    callback.onError(e.getStatusCode() == 401, e.getMessage());
                }
            }
        });
    }

    private Twitter createTwitter(String accessToken, String accessTokenSecret) {
        ConfigurationBuilder configuration = new ConfigurationBuilder();
        // Without a key from the project configuration, twitter4j's twitter4j.oauth.consumerKey
        // and consumerSecret settings apply.
        if (this.consumerKey != null) {
            configuration.setOAuthConsumerKey(this.consumerKey).setOAuthConsumerSecret(this.consumerSecret);
        }
        // A null token and secret leave out user credentials, which is what authenticate needs
        // before the user has signed in.
        configuration.setOAuthAccessToken(accessToken).setOAuthAccessTokenSecret(accessTokenSecret);
        return new TwitterFactory(configuration.build()).getInstance();
    }
}
