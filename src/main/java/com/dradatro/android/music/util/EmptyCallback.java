/*
 * Declares no members of its own; it only takes on LicenseConstants.
 */
package com.dradatro.android.music.util;

import com.dradatro.android.common.util.LicenseConstants;

public class EmptyCallback implements LicenseConstants {
}
