/*
 * Checks the order ShareTargetInfo.getShareTargets gives to the apps that answer a plain-text
 * ACTION_SEND. Five packages are registered with the Robolectric package manager, one of them
 * gains stored usage through saveUsage, and the resulting package order is compared as a string.
 */
package com.dradatro.android.common.sharing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTargetInfoTest {
    @Test
    public void targetsSortByUsagePlusDefaultPriority() {
        Context context = RuntimeEnvironment.getApplication();
        Intent send = new Intent(Intent.ACTION_SEND, null).setType("text/plain");
        for (String packageName : new String[]{"com.twitter.android", "com.whatsapp", "org.notes", "com.google.android.apps.plus", "org.chat"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = packageName;
            info.activityInfo.name = packageName + ".Share";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = packageName;
            // Registered with com.twitter.android first; the expected order shows the list is
            // re-sorted rather than kept in query order.
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, info);
        }
        // org.notes: a stored count of 20 plus 10 for one more share.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ShareAppUsage.org.notes", 20).commit();
        // Runs after the stored 20 is committed, so the added share builds on it.
        new ShareTargetInfo(20, null, "org.notes", "org.notes.Share").saveUsage(context);
        List<String> order = new ArrayList<String>();
        for (ShareTargetInfo target : ShareTargetInfo.getShareTargets(context)) {
            order.add(target.getPackageName());
        }
        // org.notes rises above com.whatsapp but stays behind com.google.android.apps.plus;
        // org.chat and com.twitter.android have no usage here, so their relative order comes from
        // the default priority alone.
        assertEquals("[com.google.android.apps.plus, org.notes, com.whatsapp, org.chat, com.twitter.android]", order.toString());
    }
}
