/*
 * Dialog preference for an integer chosen on a seek bar, where position 0 always means
 * deactivated. Without a values list, the position itself is the number shown, up to android:max
 * (100 if unset). With values set, positions 1 to n show values[position - 1]. The position is
 * persisted as an int and read back whenever the initial value is applied or the dialog opens, and
 * the summary mirrors the current label.
 */
package com.dradatro.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RtSeekBarDialogPreference extends SeekBarDialogPreference implements SeekBar.OnSeekBarChangeListener {

  public static final int DEFAULT_VALUE = 0;

  private final List < String > values;
  private int selectedIndex;
  private int max = 100;
  private String suffix;
  private String deactivatedString;

  private SeekBar seekBar;

  private TextView valueView;

  public RtSeekBarDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    values = new ArrayList < String > ();
    max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
  }

  @Override
  protected void onBindDialogView(View view) {
    super.onBindDialogView(view);

    seekBar = findSeekBar(view);
    if (!values.isEmpty()) {
      // Max equals the list size, not size - 1, because position 0 is kept for the deactivated
      // state; values "5" and "10" give positions 0 to 2.
      seekBar.setMax(values.size());
    } else {
      seekBar.setMax(max);
    }
    valueView = findValueView(view);

    seekBar.setOnSeekBarChangeListener(this);

    // Rereading the persisted index drops any position left over from a cancelled dialog.
    restoreSelectedIndex(true);
    seekBar.setProgress(selectedIndex);
    valueView.setText(getCurrentLabel());
  }

  @Override
  public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
    super.onSetInitialValue(restoreValue, defaultValue);

    restoreSelectedIndex(restoreValue);
    updateSummary();
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
    updateSummary();
  }

  public void setDeactivatedString(String deactivatedString) {
    this.deactivatedString = deactivatedString;
    updateSummary();
  }

  private void restoreSelectedIndex(boolean restoreValue) {
    if (restoreValue && shouldPersist()) {
      selectedIndex = getPersistedInt(DEFAULT_VALUE);
    } else {
      selectedIndex = DEFAULT_VALUE;
    }
  }

  public void updateValue() {
    valueView.setText(getCurrentLabel());
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    selectedIndex = progress;

    if (fromUser) {
      updateValue();
    }

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // nop
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // nop
  }

  @Override
  protected void onDialogClosed(boolean positiveResult) {
    super.onDialogClosed(positiveResult);

    if (positiveResult && shouldPersist() && callChangeListener(selectedIndex)) {
      persistInt(selectedIndex);

      updateSummary();
    }
  }

  public void updateSummary() {
    setSummary(getCurrentLabel());
  }

  private String getCurrentLabel() {
    // Example with values "5" and "10" and suffix "km": index 0 shows the deactivated text and
    // index 2 shows "10 km". Without values, index 7 shows "7 km".
    if (selectedIndex == DEFAULT_VALUE) {
      return deactivatedString;
    } else if (values.isEmpty()) {
      return selectedIndex + " " + suffix;
    } else {
      return values.get(selectedIndex - 1) + " " + suffix;
    }
  }

  public void setValues(String... values) {
    this.values.clear();
    // Null or empty input leaves the list cleared and returns before the seek bar max and the
    // summary are touched, so later labels fall back to plain numbers.
    if (values == null || values.length == 0) {
      return;
    }
    this.values.addAll(Arrays.asList(values));
    if (seekBar != null) {
      seekBar.setMax(values.length);
    }

    updateSummary();
  }
}
