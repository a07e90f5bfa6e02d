/*
 * Converter for Float settings; unparsable text makes parse throw NumberFormatException rather
 * than return a default.
 */
package com.dradatro.android.common.util.settings;

import com.dradatro.android.common.util.Converter;

final class FloatMapper implements Converter<Float> {
	@Override
	public Float parse(String input) {
		return Float.parseFloat(input);
	}
	@Override
	public String format(Float output) {
		return output.toString();
	}
}
