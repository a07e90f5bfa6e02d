/*
 * Builds an ItemDialog anchored to a button and fills it with five items. It checks that the
 * window is tall enough for every row, and that a tap reports the position and value, closes the
 * dialog and moves the check mark.
 */
package com.dradatro.android.common.ui.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.dradatro.android.common.CommonIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ItemDialogTest {

	@Test
	public void showsAllItemsAndReportsTheChosenOne(){
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Button anchor = new Button(activity);
		activity.setContentView(anchor);
		// An array lets the anonymous listener hand results back: slot 0 gets the position and
		// slot 1 the value.
		final Object[] chosen = new Object[2];
		ItemDialog menu = new Builder(activity).setAnchor(anchor).setItemSelectedListener(new OnItemSelectedListener(){
			public void onItemSelected(int position, Object value, DialogItem item){
				chosen[0] = position;
				chosen[1] = value;
			}
		}).build();
		for(int i = 0; i < 5; i++){
			// The third argument is true only for item 4.
			menu.addItem("item " + i, "value " + i, i == 4);
		}
		menu.show();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(CommonIds.dialogList);
		// every row fits the window, not only the first
		assertTrue(dialog.getWindow().getAttributes().height >= 5 * list.getChildAt(0).getHeight());

		// Taps row 2, with position 2 and id 2.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals(2, chosen[0]);
		assertEquals("value 2", chosen[1]);
		assertFalse(dialog.isShowing());
		ItemAdapter adapter = (ItemAdapter) list.getAdapter();
		// After the choice, row 2 is checked and item 4, which started checked, is not, so only
		// one item is checked at a time.
		assertTrue(adapter.getItem(2).checked);
		assertFalse(adapter.getItem(4).checked);
	}
}
