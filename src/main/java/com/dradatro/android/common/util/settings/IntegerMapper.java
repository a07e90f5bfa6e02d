/*
 * Converter for Integer settings; parse throws NumberFormatException for text such as "12.5" or
 * "abc".
 */
package com.dradatro.android.common.util.settings;

import com.dradatro.android.common.util.Converter;

final class IntegerMapper implements Converter<Integer> {
	@Override
	public Integer parse(String input) {
		return Integer.parseInt(input);
	}

	@Override
	public String format(Integer output) {
		return output.toString();
	}
}
