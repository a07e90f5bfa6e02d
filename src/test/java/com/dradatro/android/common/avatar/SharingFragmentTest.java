/*
 * Robolectric tests for the sharing screen. setUp opens SharingActivity with a fixed share and
 * fixed options. Each test then drives the fragment's fields directly and reads the services and
 * activities it starts from the application's shadow. Events posted on the default EventBus stand
 * in for the service's replies carrying the share texts. Started services are read in order, so
 * the first is the texts request made on opening and a later one is the submitted share.
 */
package com.dradatro.android.common.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.DrawableRes;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.sharing.events.SharingErrorEvent;
import com.dradatro.android.common.sharing.events.SharingSuccessEvent;
import com.dradatro.android.common.sharing.model.ShareData;
import com.dradatro.android.common.sharing.model.ShareOptions;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SharingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SharingActivity> controller;
    private SharingFragment fragment;

    @Before
    public void setUp() {
        // The settings live in the ViewModel singleton, which outlives a single test, so each flag
        // is reset here instead of relying on a fresh app.
        ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().autoShareTwitter.set(false);
        // A Facebook session left open by another test would otherwise turn the Facebook switch on.
        ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().autoShareFacebook.set(false);
        // Signed in to Twitter, so its switch does not start the sign-in.
        app.getSharedPreferences("twitter", 0).edit().putString("accessToken", "1-access").putString("accessTokenSecret", "s").putString("screenName", "runner").commit();
        // Registers one other app that answers text/plain ACTION_SEND; it becomes the first entry
        // in the share-target list that sendsTheMessageToAnotherApp clicks.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.chat";
        info.activityInfo.name = "org.chat.Share";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND, null).setType("text/plain"), info);
        // The footer becomes the opening draft, layout 2 selects the second feeling icon and
        // label, and the caption follows the footer in text sent to another app.
        ShareOptions options = new ShareOptions();
        options.showFooter = true;
        options.showDate = true;
        options.footer = "Ran 5 km";
        options.showCaption = true;
        options.caption = "Morning run";
        options.showMap = true;
        options.layout = 2;
        // A ShareData with an empty parameter map, which submitShare fills with the message.
        ShareData data = new Gson().fromJson("{caption: 'run', parameters: {}}", ShareData.class);
        Intent intent = new Intent(app, SharingActivity.class).putExtra("sharingInfo", data).putExtra("sharingOptions", options);
        // setup() drives the activity to resumed, so the fragment under the tag sharing has its
        // views and has already sent the texts request.
        controller = Robolectric.buildActivity(SharingActivity.class, intent).setup();
        fragment = (SharingFragment) controller.get().getSupportFragmentManager().findFragmentByTag("sharing");
    }

    private String text(int id) {
        return app.getString(id);
    }

    @Test
    public void showsTheShareAndStartsSharing() {
        assertEquals("Ran 5 km", fragment.messageEditText.getText().toString());
        assertEquals(DrawableRes.feelingIcon2, shadowOf(fragment.targetIcon.getDrawable()).getCreatedFromResId());
        assertEquals(text(Strings.feelingLabel2), fragment.targetLabel.getText().toString());
        fragment.getView().findViewById(CommonIds.sharing_feeling_4).performClick();
        assertEquals(DrawableRes.feelingIcon4, shadowOf(fragment.targetIcon.getDrawable()).getCreatedFromResId());
        assertEquals(text(Strings.feelingLabel4), fragment.targetLabel.getText().toString());
        // The share texts are fetched when the screen opens; their message replaces the draft.
        assertEquals(0, shadowOf(app).getNextStartedService().getIntExtra("intent_extra_task", -1));
        EventBus.getDefault().post(new SharingSuccessEvent("Ann ran 5 km", null));
        assertEquals("Ann ran 5 km", fragment.messageEditText.getText().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(CommonIds.sharing_progress).getVisibility());

        // Turning the switch on reads the screen name stored in setUp and shows it with an @ in
        // front.
        fragment.twitterSwitch.setChecked(true);
        assertEquals("@runner", ((android.widget.TextView) fragment.getView().findViewById(CommonIds.sharing_twitter_user)).getText().toString());
        // Submitting starts the service with task 2, puts the edited message into the data's
        // message parameter and finishes the activity.
        fragment.submitShare();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(2, service.getIntExtra("intent_extra_task", -1));
        assertEquals("Ann ran 5 km", ((ShareData) service.getSerializableExtra("intent_extra_sharing_data")).getParameters().get("message"));
        assertTrue(((ShareOptions) service.getSerializableExtra("intent_extra_sharing_options")).showRoute);
        assertTrue(controller.get().isFinishing());
        // The setting is read after pause, by which point the switch's on state has been stored.
        controller.pause();
        assertTrue(ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().autoShareTwitter.get());
    }

    @Test
    public void theServersTextsOutliveARotation() {
        // A server response with its own share message, which the fragment has to keep across
        // recreation.
        CombinedSocialMediaPostResponse response = new CombinedSocialMediaPostResponse();
        response.setGeneralShareMessage("Ann ran 5 km");
        EventBus.getDefault().post(new SharingSuccessEvent("Ann ran 5 km", response));
        // recreate builds a new activity and a new fragment, so the fragment field is looked up
        // again before submitting.
        controller.recreate();
        fragment = (SharingFragment) controller.get().getSupportFragmentManager().findFragmentByTag("sharing");
        fragment.submitShare();
        List<Intent> services = shadowOf(app).getAllStartedServices();
        // The last started service is the submit, and its extra must carry the response posted
        // before the rotation.
        CombinedSocialMediaPostResponse sent = (CombinedSocialMediaPostResponse) services.get(services.size() - 1).getSerializableExtra("intent_extra_combined_social_media_response");
        assertEquals("Ann ran 5 km", sent.getGeneralShareMessage());
    }

    @Test
    public void twitterLimitsTheMessageTo117Characters() {
        // 110 characters, 7 under the 117 allowed while twitterSwitch is on.
        String text110 = new String(new char[110]).replace('\0', 'a');
        fragment.messageEditText.setText(text110);
        assertEquals("", fragment.footerText.getText().toString());
        fragment.twitterSwitch.setChecked(true);
        // 117 - 110 leaves 7; with the switch off the footer stays empty.
        assertEquals("7 characters left", fragment.footerText.getText().toString());
        // With the switch on, the filter blocks all 10 extra characters, so the length stays 110.
        fragment.messageEditText.append("bbbbbbbbbb");
        assertEquals(110, fragment.messageEditText.length());
        // With the switch off the append goes through, making 120 characters; switching back on
        // then reports the excess instead of trimming it.
        fragment.twitterSwitch.setChecked(false);
        fragment.messageEditText.append("bbbbbbbbbb");
        fragment.twitterSwitch.setChecked(true);
        assertEquals(text(Strings.character_limit_exceeded), fragment.footerText.getText().toString());
        assertTrue(fragment.charLimitFilter.isLimitExceeded());
        fragment.handleBackPress();
        // Back neither submits nor closes while the message is too long.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void sendsTheMessageToAnotherApp() {
        // Clicks the app registered in setUp.
        fragment.shareTargetsLayout.getChildAt(0).performClick();
        // An error event with no payload is posted before the started activity is read; the text
        // sent is the options' footer and caption joined by CRLF.
        EventBus.getDefault().post(new SharingErrorEvent(null));
        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("org.chat", sent.getPackage());
        assertEquals("Ran 5 km\r\nMorning run", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
