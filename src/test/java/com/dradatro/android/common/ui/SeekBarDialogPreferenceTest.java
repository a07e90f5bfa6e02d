/*
 * Drives two seek-bar dialog preferences on a PreferenceActivity: a minutes preference with a
 * suffix and an "off" label, and a distance preference built from value/label pairs. open clicks a
 * preference to show its dialog, drag moves the bar as a user would, and the tests check the text
 * beside the bar, what OK or Cancel leave in the default preferences, and the summary afterwards.
 */
package com.dradatro.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Pair;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradatro.android.common.CommonIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SeekBarDialogPreferenceTest {

	/**
	 * Stores minutes = 3 before the screen is built so that preference starts from a known value;
	 * distance stays unstored.
	 */
	public static class Screen extends PreferenceActivity {
		RtSeekBarDialogPreference minutes;
		DistanceSeekBarDialogPreference distance;

		@Override
		protected void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("minutes", 3).commit();
			PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
			// The max attribute gives the bar a range of 0 to 10.
			minutes = new RtSeekBarDialogPreference(this, Robolectric.buildAttributeSet().addAttribute(android.R.attr.max, "10").build());
			minutes.setKey("minutes");
			minutes.setSuffix("min");
			minutes.setDeactivatedString("off");
			screen.addPreference(minutes);
			distance = new DistanceSeekBarDialogPreference(this, Robolectric.buildAttributeSet().build());
			distance.setKey("distance");
			screen.addPreference(distance);
			// The values 0.5, 1 and 2 become bar positions 0, 1 and 2.
			distance.setValuesAndLabels(Arrays.asList(Pair.create(0.5f, "500 m"), Pair.create(1f, "1 km"), Pair.create(2f, "2 km")), 0);
			setPreferenceScreen(screen);
		}
	}

	private static AlertDialog open(Screen screen, DialogPreference preference){
		// The position passed is the preference's order, which matches its row in this flat
		// screen: minutes 0, distance 1.
		screen.getPreferenceScreen().onItemClick(null, null, preference.getOrder(), 0);
		// Showing the dialog is posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) preference.getDialog();
	}

	private static void drag(AlertDialog dialog, int progress){
		SeekBar seekBar = (SeekBar) dialog.findViewById(CommonIds.seekBar);
		seekBar.setProgress(progress);
		// setProgress alone reports fromUser as false, so the listener is called again with true,
		// as a finger drag would.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
	}

	@Test
	public void dialogShowsTheStoredValueAndOkStoresTheNewOne(){
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		AlertDialog dialog = open(screen, screen.minutes);
		TextView value = (TextView) dialog.findViewById(CommonIds.valueText);
		// The stored 3 is shown with the suffix after a space.
		assertEquals("3 min", value.getText().toString());
		assertEquals(10, ((SeekBar) dialog.findViewById(CommonIds.seekBar)).getMax());

		drag(dialog, 0);
		// Position 0 shows the deactivated string instead of "0 min".
		assertEquals("off", value.getText().toString());
		drag(dialog, 7);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK writes the bar's 7 as an int.
		assertEquals(7, PreferenceManager.getDefaultSharedPreferences(screen).getInt("minutes", -1));
		assertEquals("7 min", screen.minutes.getSummary());

		// listed values: index 0 stays "off", index i shows value i - 1
		screen.minutes.setValues("5", "10");
		dialog = open(screen, screen.minutes);
		// Two listed values plus the "off" slot give a max of 2.
		assertEquals(2, ((SeekBar) dialog.findViewById(CommonIds.seekBar)).getMax());
		drag(dialog, 1);
		assertEquals("5 min", ((TextView) dialog.findViewById(CommonIds.valueText)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel keeps the earlier 7 although the bar showed 5.
		assertEquals(7, PreferenceManager.getDefaultSharedPreferences(screen).getInt("minutes", -1));
	}

	@Test
	public void distanceStoresTheChosenValueAndReadsAMissingOneAsOne(){
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		// With no stored value the preference reads 1, so the summary is the label paired with 1.
		assertEquals("1 km", screen.distance.getSummary());
		AlertDialog dialog = open(screen, screen.distance);
		// Position 1 is the pair 1f / "1 km".
		assertEquals(1, ((SeekBar) dialog.findViewById(CommonIds.seekBar)).getProgress());
		drag(dialog, 2);
		assertEquals("2 km", ((TextView) dialog.findViewById(CommonIds.valueText)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The chosen pair's value 2 is stored as a float, not its bar position.
		assertEquals(2f, PreferenceManager.getDefaultSharedPreferences(screen).getFloat("distance", 0), 0);
		assertEquals("2 km", screen.distance.getSummary());
	}
}
