/*
 * Maps share-target package names to score offsets that ShareTargetInfo adds to each app's usage
 * count; 1 << 10 is 1024, so the first entry outranks most counts and the last two sink below
 * them.
 */
package com.dradatro.android.common.sharing;

import java.util.HashMap;

final class DefaultAppPriorities extends HashMap<String, Integer> {
    {
        // preferred
        put("com.google.android.apps.plus", 1 << 10);
        // messaging apps
        put("com.whatsapp", 9);
        put("com.google.android.gm", 8);
        put("com.google.android.talk", 7);
        put("com.facebook.orca", 6);
        put("com.skype.raider", 5);
        put("com.snapchat.android", 4);
        // ranked last
        put("com.facebook.katana", -(1 << 10));
        put("com.twitter.android", -(1 << 10));
    }
}
