/*
 * Converter for CharSequence settings that passes strings through unchanged and formats with
 * toString.
 */
package com.dradatro.android.common.util.settings;

import com.dradatro.android.common.util.Converter;

final class CharSequenceMapper implements Converter<CharSequence> {
	@Override
	public CharSequence parse(String input) {
		return input;
	}

	@Override
	public String format(CharSequence output) {
		return output.toString();
	}
}
