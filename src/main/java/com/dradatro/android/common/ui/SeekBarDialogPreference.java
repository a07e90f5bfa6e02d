/*
 * Base dialog preference for the seek bar subclasses. It sets the dialog layout and the OK and
 * Cancel buttons, and it moves any dialog icon into an ImageView inside that layout. Subclasses
 * find the seek bar and value text with the static helpers below.
 */
package com.dradatro.android.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;

/**
 * The {@link SeekBarDialogPreference} implements a {@link DialogPreference}
 * with a {@link SeekBar} as core component.
 *
 */
public class SeekBarDialogPreference extends DialogPreference {

  private Drawable icon;

  public SeekBarDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    setDialogLayoutResource(CommonLayouts.seekBarDialog);
    // Runs from the constructor, so an override executes before any subclass constructor body.
    createActionButtons();
    // The icon is kept here and cleared on the dialog, so only the layout's ImageView draws it,
    // and that view is hidden when there is no icon.
    icon = getDialogIcon();
    setDialogIcon(null);
  }

  public void createActionButtons() {
    setPositiveButtonText(android.R.string.ok);
    setNegativeButtonText(android.R.string.cancel);
  }

  @Override
  protected void onBindDialogView(View view) {
    super.onBindDialogView(view);

    ImageView imageView = (ImageView) view.findViewById(CommonIds.dialogIcon);
    if (icon != null) {
      imageView.setImageDrawable(icon);
    } else {
      imageView.setVisibility(View.GONE);
    }
  }

  /**
   * @return the SeekBar component of this view
   */
  protected static SeekBar findSeekBar(View view) {
    return (SeekBar) view.findViewById(CommonIds.seekBar);
  }

  /**
   * @return the value view of this view
   */
  protected static TextView findValueView(View view) {
    return (TextView) view.findViewById(CommonIds.valueText);
  }
}
