package com.dradatro.android.hex;

/**
 * Writes bytes as lower-case hexadecimal, two digits a byte.
 */
public final class HexEncoder
{
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public static String toHexString(byte[] bytes)
	{
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
		{
			// Masking removes sign extension. Example: byte -1 gives "ff" instead of a negative
			// index.
			builder.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
		}
		return builder.toString();
	}
}
