/*
 * Runs SharingService against the StandInServer from WebServiceTestSupport and a TwitterServer,
 * and reads back the result notification. setUp starts both servers, clears any Facebook session
 * and sets twitter4j's OAuth consumer properties; tearDown stops both. The share helper stores the
 * two tokens, builds the service intent with options and data, handles it directly, then polls
 * notification id 2049 until the result one appears and returns its title and text.
 */
package com.dradatro.android.common.sharing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import at.dradatro.server.standin.StandInServer;

import com.dradatro.android.common.sharing.model.ShareData;
import com.dradatro.android.common.sharing.model.ShareOptions;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebServiceTestSupport;
import com.facebook.Session;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twitterservice.TwitterServer;

@RunWith(RobolectricTestRunner.class)
public class SharingServiceTest {
    private StandInServer server;
    private TwitterServer twitter;

    @Before
    public void setUp() throws Exception {
        server = WebServiceTestSupport.start();
        // No Facebook session: the post's user id is not fetched from Facebook.
        Session.setActiveSession(null);
        twitter = new TwitterServer("runner");
        // Followed by the consumer key and secret, which twitter4j reads as system properties.
        twitter.setTwitter4jProperties();
        System.setProperty("twitter4j.oauth.consumerKey", "key");
        System.setProperty("twitter4j.oauth.consumerSecret", "secret");
    }

    @After
    public void tearDown() {
        server.stop();
        twitter.stop();
    }

    private String share(String twitterToken, String facebookToken) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Twitter token and secret go to the private "twitter" preferences; the Facebook token
        // goes to the user settings view model.
        context.getSharedPreferences("twitter", 0).edit().putString("accessToken", twitterToken).putString("accessTokenSecret", "secret").commit();
        ViewModel.getInstance().getSettingsViewModel().getUserSettings().fbAccessToken.set(facebookToken);
        ShareOptions options = new ShareOptions();
        options.showStats = true;
        options.showRoute = true;
        // Gson reads the unquoted keys and single-quoted strings of this lenient JSON into
        // ShareData.
        Intent intent = new Intent(context, SharingService.class).putExtra("intent_extra_task", 2).putExtra("intent_extra_sharing_options", options)
                .putExtra("intent_extra_sharing_data", new Gson().fromJson("{caption: 'run', parameters: {message: 'Ran 5 km'}}", ShareData.class));
        SharingService service = Robolectric.buildService(SharingService.class, intent).create().get();
        // buildService only creates the service, so the intent is handed to onHandleIntent by hand
        // on the test thread.
        service.onHandleIntent(intent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 100 polls 100 ms apart, about ten seconds, before giving up with an
        // AssertionError.
        for (int i = 0; i < 100; i++) {
            Notification notification = shadowOf(manager).getNotification(2049);
            // The progress notification shares the id; the result one has actions.
            if (notification != null && notification.actions != null) {
                return notification.extras.getString(Notification.EXTRA_TITLE) + ": " + notification.extras.getString(Notification.EXTRA_TEXT);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no result notification");
    }

    @Test
    public void postsTheServersTextsToTwitterAndFacebook() throws Exception {
        assertEquals("Shared: Shared on Facebook, Twitter", share(twitter.issueAccessToken(), "facebook-token"));
        // The tweet appends the share's URL on the web service to the message; the Facebook post
        // carries the bare message.
        assertEquals("[Ran 5 km " + server.getUrl() + "/shares/1]", twitter.getStatuses().toString());
        assertEquals("[Ran 5 km]", server.facebookPosts.toString());
    }

    @Test
    public void failedNetworksAreReportedWithRetry() throws Exception {
        // An unknown Twitter token and an empty Facebook token make both networks fail, and the
        // result notification names both.
        assertEquals("Sharing failed: Sharing failed on Facebook, Twitter", share("unknown", ""));
    }
}
