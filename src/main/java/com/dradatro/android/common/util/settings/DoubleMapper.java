/*
 * Converter for Double settings; parse falls back to 0.0 when the text is not a number, for
 * example "abc".
 */
package com.dradatro.android.common.util.settings;

import com.dradatro.android.common.util.Converter;

final class DoubleMapper implements Converter<Double> {
	@Override
	public Double parse(String input) {
		Double mapped;
		try {
			mapped = Double.parseDouble(input);
		} catch (NumberFormatException e) {
			mapped = 0d;
		}
		return mapped;
	}

	@Override
	public String format(Double output) {
		return output.toString();
	}
}
