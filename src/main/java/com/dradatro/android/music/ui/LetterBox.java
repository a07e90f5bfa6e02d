/*
 * Shows a text label, by default just the upper-cased first letter or digit of the text, on a
 * background colour chosen from a palette by that character. setText does all the work. It
 * rewrites the text and picks the colour only when a non-empty palette is set and the view is not
 * in layout-editor mode. Otherwise the text passes through unchanged.
 */
package com.dradatro.android.music.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LetterBox extends TextView {
	/**
	 * This palette is indexed by a character's offset from 'A'. When it is null or empty, the text
	 * is neither rewritten nor coloured.
	 */
	private int[] letterBoxColors;
	private boolean showOnlyOneCharacter = true;

	public LetterBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LetterBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LetterBox(Context context) {
		super(context);
		initView();
	}

	public int[] getLetterBoxColors() {
		return letterBoxColors;
	}

	/**
	 * This does not recolour the text already shown. The new palette applies from the next setText
	 * call.
	 */
	public void setLetterBoxColors(int[] letterBoxColors) {
		this.letterBoxColors = letterBoxColors;
		this.setMaxLines(1);
		this.invalidate();
	}

	private void initView() {
		setGravity(Gravity.CENTER);
		setTextColor(getResources().getColor(android.R.color.white));
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void setText(CharSequence text, BufferType type) {
		// render only if not called in edit mode
		if (!isInEditMode() && letterBoxColors != null && letterBoxColors.length > 0) {
			// try to get a valid character
			if (!TextUtils.isEmpty(text)) {
				if (showOnlyOneCharacter) {
					text = String.valueOf(Character.toUpperCase(firstLetterOrDigit(text)));
				} else {
					text = String.valueOf(text).toUpperCase();
				}

				// override colors for different texts
				int selectCharacter = selectCharacter(text);
				// The offset from 'A' wraps round the palette. With 4 colours, 'B' gives 1, while
				// '7' gives (55-65)%4 = -2, which abs below turns into 2.
				int colorIndex = (selectCharacter - 'A') % letterBoxColors.length;
				colorIndex = Math.abs(colorIndex);
				setBackgroundColor(letterBoxColors[colorIndex]);
				super.setText(text, type);
			} else {
				super.setText(text, type);
			}
		} else {
			super.setText(text, type);
		}
	}

	private char selectCharacter(CharSequence text) {
		char character;
		if (showOnlyOneCharacter) {
			character = firstLetterOrDigit(text);
		} else {
			character = lastLetterOrDigit(text);
		}
		return character;
	}

	private char firstLetterOrDigit(CharSequence text) {
		for (int i = 0; i < text.length(); i++) {
			if (Character.isLetterOrDigit(text.charAt(i))) {
				return text.charAt(i);
			}
		}
		// This fallback is used when the text has no letter or digit. The caller has already
		// checked that the text is non-empty.
		return text.charAt(0);
	}

	private char lastLetterOrDigit(CharSequence text) {
		for (int i = text.length() - 1; i >= 0; i--) {
			if (Character.isLetterOrDigit(text.charAt(i))) {
				return text.charAt(i);
			}
		}
		return text.charAt(text.length() - 1);
	}

	public boolean isShowOnlyOneCharacter() {
		return showOnlyOneCharacter;
	}

	public void setShowOnlyOneCharacter(boolean showOnlyOneCharacter) {
		this.showOnlyOneCharacter = showOnlyOneCharacter;
	}
}
