package com.dradatro.android.music.util;

/**
 * storeName is static but not final, so any caller may reassign it.
 */
public class AmazonStore {

	/**
	 * The store name.
	 */
	public static String storeName = "AMAZON";
}
