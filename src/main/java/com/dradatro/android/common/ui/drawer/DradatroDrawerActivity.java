/*
 * Base activity hosting a DrawerLayout. Its list is filled from the project configuration's drawer
 * items, and choosing an entry swaps a tagged fragment in the content container. The first
 * subclass instance created in the process becomes the host that shows fragments; any other drawer
 * activity forwards selections to the host by navigating up with a "current_item" extra.
 * onDrawerSlide, onPrepareOptionsMenu and selectItemWithOptions share flags. Opening the drawer
 * hides menu items and switches the action bar to the logo. Closing it restores both and adds a
 * fragment whose swap was deferred.
 */
package com.dradatro.android.common.ui.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBarDrawerToggle;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.IdResources;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.R;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;

import java.util.ArrayList;

/**
 * Base class to create any activity that uses a slideable navigation drawer.
 */

public abstract class DradatroDrawerActivity extends DradatroBaseFragmentActivity implements DrawerListener, AdapterView.OnItemClickListener {

	/**
	 * The same list is handed to the adapter, which copies it, so list positions here match
	 * adapter positions until the next reload.
	 */
	protected ArrayList<DrawerItem> drawerItems;
	private DrawerLayout drawerLayout;
	private ViewGroup drawerContainer;
	protected ListView drawerList;
	private DrawerAdapter drawerAdapter;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Static, so it holds the first drawer activity class created in the process for as long as
	 * the process lives.
	 */
	private static Class<? extends Activity> parentActivityClass;
	private boolean drawerHintShown;
	/**
	 * Visibility of each menu item, keyed by item id, captured while the drawer was closed and
	 * restored when it closes again.
	 */
	private SparseBooleanArray visibleMenuItems;
	private boolean menuInvalidated = false;
	private Fragment pendingFragment;
	private boolean pendingFragmentSwap = false;
	private boolean fragmentMode = false;
	private int currentItemId = 0;
	private int currentItemPosition = 0;
	/**
	 * False while the drawer is open, so a menu prepare during that time does not overwrite the
	 * captured visibility with hidden states.
	 */
	private boolean menuStateCapturable = true;
	/**
	 * Action bar options and indicator state saved when the drawer starts opening, put back on
	 * close unless a deferred fragment swap takes over.
	 */
	private int savedDisplayOptions = 0;
	private boolean savedDrawerIndicator = false;
	private boolean drawerClosed = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first drawer activity shows the items' fragments; later ones navigate up to it.
		if (parentActivityClass == null)
			parentActivityClass = getClass();
		// Only the host activity swaps fragments; in any other drawer activity
		// selectItemWithOptions navigates up instead.
		fragmentMode = parentActivityClass == getClass();
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(CommonLayouts.drawerActivity);
		drawerLayout = (DrawerLayout) findViewById(CommonIds.drawerLayout);
		drawerContainer = (ViewGroup) findViewById(CommonIds.drawerContainer);
		drawerList = (ListView) findViewById(CommonIds.drawerList);
		drawerAdapter = new DrawerAdapter(this);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(this);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	/**
	 * A chosen item's screen replaces the current one once the drawer has closed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// defer=true removes the old fragment now and adds the new one when the drawer reaches
		// offset 0; animate applies only to the immediate path.
		selectItemWithOptions(drawerItems.get(position).getId(), true, false, true);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the id rather than the position, so restoring still finds the item if the list
		// order changes.
		outState.putInt("current_item", currentItemId);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState.containsKey("current_item")) {
			currentItemId = savedInstanceState.getInt("current_item");
			// Only ids above 0 are restored. If drawerItems is still null here, the call returns
			// early, but currentItemId keeps the restored id and reloadDrawerItems in onResume
			// then selects it.
			if (currentItemId > 0)
				selectItemWithOptions(currentItemId, false, true, false);
		}
	}

	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so configuration changes to the drawer items show up when the
		// user returns.
		reloadDrawerItems();
	}

	public void reloadDrawerItems() {
		if (drawerAdapter != null) {
			drawerItems = ApplicationStatus.getInstance().getProjectConfiguration().getDrawerItems();
			drawerAdapter.setItems(drawerItems);
			// forceSwap is true, but when a fragment of the item's class is already shown,
			// selectItemWithOptions only closes the drawer, so resuming does not rebuild the
			// current screen.
			if (fragmentMode) {
				selectItemWithOptions(currentItemId, false, true, false);
			}
		}
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("current_item")) {
			// Selects at once, without deferring, then sets up the action bar for the new item; a
			// title resource of 0 shows the logo instead of a title.
			selectItem(intent.getExtras().getInt("current_item"));
			ActionBar actionBar = getSupportActionBar();
			int title = getCurrentTitleRes();
			drawerToggle.setDrawerIndicatorEnabled(true);
			if (title != 0) {
				actionBar.setDisplayUseLogoEnabled(false);
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setTitle(title);
			} else {
				actionBar.setDisplayUseLogoEnabled(true);
				actionBar.setDisplayShowTitleEnabled(false);
			}
		}
	}

	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after state restore, so the toggle icon matches whether the drawer is open.
		if (drawerToggle != null)
			drawerToggle.syncState();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawerToggle != null)
			drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		if (drawerToggle != null)
			drawerToggle.onDrawerOpened(drawerView);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusedView = getCurrentFocus();
		// Hides the soft keyboard when the drawer opens, so it does not cover the drawer list.
		if (focusedView != null)
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		if (drawerToggle != null)
			drawerToggle.onDrawerClosed(drawerView);
	}

	protected int getCurrentTitleRes() {
		// Needs drawerItems to be loaded and currentItemPosition to be in range.
		return drawerItems.get(currentItemPosition).getTitleRes();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		if (drawerToggle != null) {
			drawerToggle.onDrawerSlide(drawerView, slideOffset);
		}
		// The first nonzero offset after a full close counts as opening; later slide events during
		// the same gesture skip this block until the offset returns to 0.
		if (drawerClosed && slideOffset > 0) {
			drawerClosed = false;
			menuStateCapturable = false;
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			// Clears the "showDrawer" preference the first time the drawer is opened, unless
			// drawerHintShown is set.
			if (preferences.getBoolean("showDrawer", true) && !drawerHintShown) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("showDrawer", false);
				editor.commit();
			}
			drawerHintShown = false;
			// menuInvalidated makes the next onPrepareOptionsMenu hide the menu items instead of
			// capturing their state.
			menuInvalidated = true;
			supportInvalidateOptionsMenu();
			ActionBar actionBar = getSupportActionBar();
			// Saved before the changes below, so a close without a pending swap can put the action
			// bar back exactly.
			savedDisplayOptions = actionBar.getDisplayOptions();
			savedDrawerIndicator = drawerToggle.isDrawerIndicatorEnabled();
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			drawerToggle.setDrawerIndicatorEnabled(true);

		} else if (slideOffset == 0) {
			drawerClosed = true;
			menuStateCapturable = true;
			menuInvalidated = true;
			supportInvalidateOptionsMenu();
			ActionBar actionBar = getSupportActionBar();
			int title = getCurrentTitleRes();
			// The old fragment was already removed at click time, so the new one is added rather
			// than replaced; it keeps the same tag, so getCurrentFragment finds it.
			if (pendingFragmentSwap) {
				pendingFragmentSwap = false;
				getSupportFragmentManager().beginTransaction().setCustomAnimations(IdResources.fragment_enter, 0).add(CommonIds.fragmentContainer, pendingFragment, "fragment_current_drawer").commit();
				if (title != 0) {
					actionBar.setDisplayUseLogoEnabled(false);
					actionBar.setDisplayShowTitleEnabled(true);
				} else {
					actionBar.setDisplayUseLogoEnabled(true);
					actionBar.setDisplayShowTitleEnabled(false);
				}

			} else {
				// No swap happened, so the action bar returns to the options and indicator state
				// saved when the drawer began to open.
				actionBar.setDisplayOptions(savedDisplayOptions);
				drawerToggle.setDrawerIndicatorEnabled(savedDrawerIndicator);
			}

			if (title != 0) {
				actionBar.setTitle(title);
			}
		}

	}

	@Override
	public void onDrawerStateChanged(int newState) {
		if (drawerToggle != null)
			drawerToggle.onDrawerStateChanged(newState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Lets the toggle handle the home button, which opens and closes the drawer, before any
		// other menu handling.
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item))
			return true;
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Three cases: after an invalidation, items are hidden while open or restored once closed.
		// While open without an invalidation, nothing changes. Otherwise the drawer is closed and
		// settled, and the current visibility is captured.
		if (menuInvalidated || !menuStateCapturable) {
			if (drawerLayout != null && menuInvalidated) {
				boolean locked = !drawerClosed;
				for (int i = 0; i < menu.size(); i++) {
					MenuItem item = menu.getItem(i);
					int order = item.getOrder();
					// Masks off the category bits in the upper 16 bits of the order, so items
					// ordered 1000 in any category match. For example, 0x00040000 + 1000 = 263144
					// gives 1000.
					int orderValue = toOrderValue(order);
					if (orderValue != 1000) { // items with order 1000 keep their visibility
						if (locked) {
							item.setVisible(false); // hide other items (ignoring their stored state)
						} else {
							// An id missing from the captured map reads as false in
							// SparseBooleanArray, so items added after the capture are hidden on
							// restore.
							if (visibleMenuItems != null) { // if we have created a list with the stored states of our
															// menu items
								item.setVisible(visibleMenuItems.get(item.getItemId())); // and now reset to the stored
																							// state
							}
						}
					}
				}
			}
			// Cleared so the next prepare while the drawer is closed captures the state again.
			menuInvalidated = false;
		} else {
			visibleMenuItems = new SparseBooleanArray();
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				visibleMenuItems.put(item.getItemId(), item.isVisible());
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	public void selectItem(int itemId) {
		selectItemWithOptions(itemId, false, false, false);
	}

	/**
	 * defer waits for the drawer to close before adding the new fragment; forceSwap swaps even
	 * when the position equals the adapter's selected position; animate adds enter and exit
	 * animations to an immediate swap.
	 */
	public void selectItemWithOptions(int itemId, boolean defer, boolean forceSwap, boolean animate) {
		// With no items loaded, nothing changes, including currentItemId.
		if (drawerItems == null || drawerItems.isEmpty()) {
			return;
		}

		// determine the position of the item with the given ID
		currentItemId = itemId;
		DrawerItem item = null;
		for (int i = 0; i < drawerItems.size(); i++) {
			if (drawerItems.get(i).getId() == itemId) {
				item = drawerItems.get(i);
				currentItemPosition = i;
				break;
			}
		}

		// fallback if no item with given ID was found
		if (item == null) {
			item = drawerItems.get(0);
			currentItemId = item.getId();
			currentItemPosition = 0;
		}

		Fragment currentFragment = getCurrentFragment();
		// Matching is by class name, so selecting an item whose fragment class is already shown
		// only closes the drawer and leaves the list highlight as it was.
		if (currentFragment != null && currentFragment.getClass().getName().equals(item.getFragmentClassName())) {
			drawerLayout.closeDrawer(drawerContainer);
			return;
		}

		if (!fragmentMode) {
			Intent upIntent = new Intent(this, parentActivityClass);
			// Passes the requested id on to the host activity, whose onNewIntent reads this extra.
			upIntent.putExtra("current_item", itemId);
			NavUtils.navigateUpTo(this, upIntent);
		} else if (forceSwap || currentItemPosition != drawerAdapter.getSelectedPosition()) {
			if (defer) {
				pendingFragmentSwap = true;
				// remove the current fragment; the new one is added once the drawer has closed
				if (currentFragment != null)
					getSupportFragmentManager().beginTransaction().setCustomAnimations(0, IdResources.fragment_exit).remove(currentFragment).commit();
				// The new fragment is created now but added only when onDrawerSlide sees offset 0.
				pendingFragment = item.createFragment(this);
			} else {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				if (animate)
					ft.setCustomAnimations(IdResources.fragment_enter, 0, 0, IdResources.fragment_exit);
				// replace uses the shared tag, so getCurrentFragment returns the new fragment
				// afterwards.
				ft.replace(CommonIds.fragmentContainer, item.createFragment(this), "fragment_current_drawer").commit();
			}
		}

		// Reached on every path past the same-class check, including navigating up, so the
		// highlight follows the chosen item.
		drawerAdapter.setSelectedPosition(currentItemPosition);
		drawerList.setItemChecked(currentItemPosition, true);
		drawerLayout.closeDrawer(drawerContainer);

	}

	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentByTag("fragment_current_drawer");
	}

	private static int toOrderValue(int order) {
		return 0xffff & order;
	}

}
