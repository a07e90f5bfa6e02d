/*
 * Dialog preference that lets the user pick one of a list of (float value, label) pairs on a seek
 * bar. The seek bar position is the list index, and the chosen pair's float is what gets
 * persisted. The index is rebuilt by matching the persisted float against the list whenever values
 * are set, the initial value is applied or the dialog opens.
 */
package com.dradatro.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DistanceSeekBarDialogPreference extends SeekBarDialogPreference implements SeekBar.OnSeekBarChangeListener {

  public static final int DEFAULT_VALUE = 0;

  private final List < Pair < Float, String >> valuesAndLabels;
  private int selectedIndex;
  private int defaultIndex = DEFAULT_VALUE;

  private SeekBar seekBar;

  private TextView valueView;

  public DistanceSeekBarDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    valuesAndLabels = new ArrayList < Pair < Float, String >> ();
  }

  @Override
  protected void onBindDialogView(View view) {
    super.onBindDialogView(view);

    seekBar = findSeekBar(view);
    // Max is size - 1 so that every position is a valid list index; with three pairs the bar runs
    // from 0 to 2.
    seekBar.setMax(valuesAndLabels.size() - 1);
    valueView = findValueView(view);

    seekBar.setOnSeekBarChangeListener(this);

    updateSelectedIndex();
    seekBar.setProgress(selectedIndex);
    valueView.setText(getCurrentLabel());
  }

  @Override
  public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
    super.onSetInitialValue(restoreValue, defaultValue);

    updateSelectedIndex();
    updateSummary();
  }

  private void updateSelectedIndex() {
    selectedIndex = defaultIndex;
    // With nothing persisted, 1.0 is looked up. The 0.0001 tolerance absorbs float rounding, and
    // no match falls back to defaultIndex. Example: values 0.5, 1.0 and 2.0 with nothing stored
    // select index 1.
    float persistedFloat = getPersistedFloat(1.0F);
    for (int i = 0; i < valuesAndLabels.size(); i++) {
      if (Math.abs(valuesAndLabels.get(i).first - persistedFloat) < 0.0001F) {
        selectedIndex = i;
        break;
      }
    }
  }

  public void updateValue() {
    valueView.setText(getCurrentLabel());
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    selectedIndex = progress;

    // Programmatic changes only move selectedIndex; onBindDialogView sets the label itself after
    // setProgress.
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
      // Persists the float value, but the change listener receives the index. The value is stored
      // only once the listener accepted it.
      persistFloat(valuesAndLabels.get(selectedIndex).first);

      updateSummary();
    }
  }

  public void updateSummary() {
    setSummary(getCurrentLabel());
  }

  private String getCurrentLabel() {
    // An empty list shows "-" instead of reading index 0.
    return valuesAndLabels.isEmpty() ? "-" : valuesAndLabels.get(selectedIndex).second;
  }

  public void setValuesAndLabels(List < Pair < Float, String >> valuesAndLabels, int defaultIndex) {
    this.valuesAndLabels.clear();
    this.valuesAndLabels.addAll(valuesAndLabels);
    this.defaultIndex = defaultIndex;

    updateSelectedIndex();
    updateSummary();
  }
}
