/*
 * Treats null and zero-length strings as empty; a whitespace-only string counts as non-empty.
 */
package com.dradatro.android.common.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return (text == null) || (text.length() == 0);
    }
}
