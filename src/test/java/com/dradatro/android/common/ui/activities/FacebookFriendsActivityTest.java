/*
 * Tests FacebookFriendsActivity: without a session no loading shows, friends fed to
 * FacebookFriendsCallback are listed, and clicking one opens Facebook's invite dialog. The session
 * is opened from a bare token just before the click and cleared in tearDown.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.facebook.FacebookFriends;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookFriendsActivityTest {
    @After
    public void tearDown() {
        // No later test may reach Facebook through this session.
        Session.setActiveSession(null);
    }

    @Test
    public void listsFriendsByNameAndInvitesOne() {
        FacebookFriendsActivity activity = Robolectric.buildActivity(FacebookFriendsActivity.class).setup().get();
        // Without a Facebook session the friends can't be loaded.
        assertEquals(View.GONE, activity.findViewById(CommonIds.facebook_friends_progress).getVisibility());
        // The JSON lists the friend with id 2 first, and only the second friend has a devices
        // entry.
        FacebookFriends friends = new Gson().fromJson("{data: [{id: '2', first_name: 'zoe', last_name: 'Berg'}, {id: '3', first_name: 'Adam', last_name: 'Kurz', devices: [{os: 'Android'}]}]}", FacebookFriends.class);
        new FacebookFriendsCallback(activity).onSuccess(friends);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The friend listed second in the JSON is shown first, so the callback reorders friends
        // rather than keeping the JSON order.
        assertEquals("Adam Kurz", list.getAdapter().getItem(0).toString());
        assertEquals("zoe Berg", list.getAdapter().getItem(1).toString());
        // An open session from a stored token; the invite dialog is Facebook's web page.
        com.facebook.Settings.setApplicationId("1");
        Session.openActiveSessionWithAccessToken(activity, AccessToken.createFromExistingAccessToken("token", null, null, null, null), null);
        // Position 1 holds the friend with id 2.
        list.performItemClick(null, 1, 0);
        WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
        // The invite page's URL names the clicked friend's id.
        assertTrue(shadowOf(findWebView(dialog.getWindow().getDecorView())).getLastLoadedUrl().contains("to=2"));
        // Completing with an error shows the error view.
        dialog.getOnCompleteListener().onComplete(null, new FacebookException("canceled"));
        assertEquals(View.VISIBLE, activity.findViewById(CommonIds.facebook_friends_error).getVisibility());
    }

    /**
     * Depth-first search of a view tree: a view's children are searched before the view itself,
     * and null comes back when no WebView is found.
     */
    private static WebView findWebView(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }
}
