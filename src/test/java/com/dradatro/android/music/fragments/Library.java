package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.music.R;
import com.dradatro.android.music.TestLibrary;
import com.dradatro.android.music.activity.MusicPlayerMainActivity;
import com.dradatro.android.music.model.MusicPlayer;

import org.robolectric.Robolectric;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mediastore.MediaScanner;

/**
 * The library screens' test setting, as a rule: the media store stand-in holding three songs
 * (Alpha and Bravo by Ann on First, genre Rock; Charlie by Bob on Second, genre Jazz) in a
 * temporary folder, the music provider, and the player service that the activities bind. The
 * activities started through it are destroyed after the test.
 */
final class Library extends ExternalResource {

	final TemporaryFolder folder = new TemporaryFolder();
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();
	Application app;
	long alpha, bravo, charlie;

	@Override
	protected void before() throws IOException {
		folder.create();
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		TestLibrary.providers();
		MediaScanner scanner = new MediaScanner(app.getContentResolver());
		alpha = scanner.addSong(file("01 Alpha.mp3"), "Alpha", "Ann", "First", "Rock", 1, 60000);
		bravo = scanner.addSong(file("02 Bravo.mp3"), "Bravo", "Ann", "First", "Rock", 2, 60000);
		charlie = scanner.addSong(file("03 Charlie.mp3"), "Charlie", "Bob", "Second", "Jazz", 1, 60000);
		MusicPlayer.releaseInstance();
		TestLibrary.bindService();
	}

	@Override
	protected void after() {
		for (ActivityController<?> controller : started) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		MusicPlayer.releaseInstance();
		folder.delete();
	}

	String file(String name) throws IOException {
		return folder.newFile(name).getPath();
	}

	<T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		return controller;
	}

	MusicPlayerMainActivity main() {
		return start(MusicPlayerMainActivity.class, null).get();
	}

	/** Starts the activity that the app asked for last. */
	@SuppressWarnings("unchecked")
	FragmentActivity next() throws ClassNotFoundException {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return (FragmentActivity) start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).get();
	}

	/** Shows the main screen's tab and returns its list once it holds rows. */
	static AbsListView tab(MusicPlayerMainActivity activity, int position) {
		return list(page(activity, position));
	}

	static BaseListFragment page(MusicPlayerMainActivity activity, int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_main_pager);
		pager.setCurrentItem(position);
		idle();
		return (BaseListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
	}

	/** The screen's list once its content (and, where taps play, its songs) has loaded. */
	static AbsListView list(final BaseListFragment fragment) {
		waitFor(() -> fragment.listView != null && fragment.adapter.getCursor() != null && (fragment.loaded || !fragment.shouldLoadSongs()));
		return fragment.listView;
	}

	static BaseListFragment content(FragmentActivity activity) {
		return (BaseListFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
	}

	static String text(AbsListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void click(AbsListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		idle();
	}

	/** Opens the options menu of a row and picks an item. */
	static void menu(AbsListView list, int position, int buttonId, int item) {
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(buttonId).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(CommonIds.dialogList);
		items.performItemClick(items.getChildAt(item), item, item);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the loaders' and tasks' background threads finish until the condition holds. */
	static void waitFor(Callable<Boolean> condition) {
		try {
			for (int i = 0; i < 300; i++) {
				idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(10);
			}
			assertTrue("timed out", condition.call());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
