/*
 * Builds a ranked list of the apps that can receive a plain-text ACTION_SEND intent. Each entry's
 * score is its stored usage count plus an offset from DefaultAppPriorities, and the list is sorted
 * by score, highest first. saveUsage raises the stored count of a chosen app so that it climbs in
 * later lists.
 */
package com.dradatro.android.common.sharing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ShareTargetInfo implements Comparable<Object> {
    private static final HashMap<String, Integer> priorities = new DefaultAppPriorities();

    private Drawable icon;
    private String packageName;
    private Integer usageCount;
    private Integer score;

    @Override
    public int compareTo(Object appInfo) {
        // The argument must be a ShareTargetInfo, otherwise the cast throws ClassCastException.
        return compareByScore((ShareTargetInfo)appInfo);
    }

    public ShareTargetInfo(int usageCount, Drawable icon, String packageName, String className) {
        this.icon = icon;
        this.packageName = packageName;
        this.usageCount = usageCount;

        // Example: a package with offset 9 and usage 20 scores 29, while an unlisted package with
        // usage 30 scores 30 and ranks above it; a package with offset 1024 and no usage stays
        // above an unlisted one until that one's usage passes 1024.
        if (priorities.containsKey(packageName)) {
            score = this.usageCount + priorities.get(packageName);
        }
        else {
            this.score = this.usageCount;
        }
    }

    public int compareByScore(ShareTargetInfo appInfo) {
        // The arguments are swapped (other against this), so sorting is descending;
        // Collections.sort is stable, so equal scores keep the order returned by
        // queryIntentActivities.
        return appInfo.score.compareTo(this.score);
    }

    public String getPackageName() {
        return this.packageName;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void saveUsage(Context context) {
        // Stores the count loaded at construction plus 10 under the key that getShareTargets
        // reads; commit writes synchronously, and two calls on one instance still store only a
        // single step of 10.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ShareAppUsage." + this.packageName, this.usageCount + 10).commit();
    }

    public static List<ShareTargetInfo> getShareTargets(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        PackageManager pm = context.getPackageManager();
        intent.setType("text/plain");
        List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);
        List<ShareTargetInfo> appInfos = new ArrayList<ShareTargetInfo>();
        for (ResolveInfo liInfo : appList) {
            // A package that was never saved starts at a usage of 0.
            int usageCount = PreferenceManager.getDefaultSharedPreferences(context).getInt("ShareAppUsage." + liInfo.activityInfo.packageName, 0);
            Drawable icon = liInfo.loadIcon(pm);
            String packageName = liInfo.activityInfo.packageName;
            String className = liInfo.activityInfo.name;
            appInfos.add(new ShareTargetInfo(usageCount, icon, packageName, className));
        }
        Collections.sort(appInfos);
        return appInfos;
    }
}
