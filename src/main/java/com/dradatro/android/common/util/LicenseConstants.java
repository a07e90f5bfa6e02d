package com.dradatro.android.common.util;

/**
 * Constants shared by licensed apps; none is in use.
 */
public interface LicenseConstants
{
}
