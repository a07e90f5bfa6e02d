/*
 * Reads the pixel size of the device's default display through the WindowManager service. It picks
 * the display API by the running SDK level. It also holds a static table of manufacturer names
 * mapped to model names, filled once when the class loads.
 */
package com.dradatro.android.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisplayUtil {

    /**
     * Filled by the static block below; the lists come from Arrays.asList, so they are fixed-size
     * and adding to them throws.
     */
    private static Map<String, List<String>> manufacturerModels = new HashMap<String, List<String>>();

    static {
        manufacturerModels.put("samsung", Arrays.asList(new String[] { "gt-i9100", "gt-i9300", "gt-i9250", "galaxy nexus", "gt-i9500", "gt-i9505", "gt-i9305", "gt-i9308", "GT-N7100", "GT-N7105", "GT-I8190", "\tGT-N7000"}));
        manufacturerModels.put("sony ericsson", Arrays.asList(new String[] { "e15a", "LT26i" }));
        manufacturerModels.put("sony", Arrays.asList(new String[] { "C6603" }));
        manufacturerModels.put("lge", Arrays.asList(new String[] { "nexus 4" }));
    }

    @TargetApi(13)
    public static int[] getScreenSize(Context context) {
        int[] result;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = 0;
        int height = 0;

        // getSize exists from API 13 on. Older releases read Display.getWidth and getHeight
        // instead, and @TargetApi lets lint accept the guarded call.
        if (DradatroUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);

            width = size.x;
            height = size.y;
        } else {
            width = display.getWidth();
            height = display.getHeight();
        }
        // Index 0 holds the width and index 1 the height, both in pixels.
        result = new int[] { width, height };
        return result;
    }

}
