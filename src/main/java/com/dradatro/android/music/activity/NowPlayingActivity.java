/*
 * Base playback screen: onStart builds the views, starts the player service and binds it, and once
 * NowPlayingServiceConnection hands over the player, the track pager is filled and the activity is
 * registered on the EventBus. The listener classes in this package call straight into player or
 * into its package-private fields. Player events come back through the onEventMainThread methods,
 * which update the buttons, times, progress bars and icons. initViews must run before any handler,
 * since it fills every view field, and several handlers read player. While bound, onStop
 * unregisters from the EventBus, and it always releases the binding.
 */
package com.dradatro.android.music.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.dradatro.android.common.ui.view.ThinProgressView;
import com.dradatro.android.common.ui.view.dialog.ItemDialog;
import com.dradatro.android.common.ui.view.dialog.Builder;
import com.dradatro.android.music.MusicLog;
import com.dradatro.android.music.R;
import com.dradatro.android.music.model.RepeatMode;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.events.ErrorEvent;
import com.dradatro.android.music.events.PlaybackProgressEvent;
import com.dradatro.android.music.events.QueueChangedEvent;
import com.dradatro.android.music.events.RepeatModeEvent;
import com.dradatro.android.music.events.SeekEvent;
import com.dradatro.android.music.events.ServiceStoppedEvent;
import com.dradatro.android.music.events.ShuffleEvent;
import com.dradatro.android.music.events.SongChangedEvent;
import com.dradatro.android.music.events.TrackCompletedEvent;
import com.dradatro.android.music.fragments.NowPlayingPlaylistFragment;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.service.PlayerBinder;
import com.dradatro.android.music.ui.DepthPageTransformer;
import com.dradatro.android.music.util.MusicHelper;
import com.dradatro.android.music.util.PlaybackStarter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

public abstract class NowPlayingActivity extends SherlockFragmentActivity
{


	/**
	 * Bundle key for panelExpanded, written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String KEY_PANEL_EPANDED = "key_panel_epanded";

	/**
	 * Set true in onServiceConnected and false in onStop or onServiceDisconnected. onStop only
	 * unregisters while this is true.
	 */
	boolean serviceBound = false;
	/**
	 * Decides whether the shuffle menu item shows. initViews sets it from the last played
	 * position, and updatePanelVisibility turns it on once the playlist has songs.
	 */
	private boolean shuffleAvailable;

	/**
	 * Set by SlidingPanelListener and restored in onCreate; updatePlaybackButtons touches the
	 * collapsed buttons only while it is false.
	 */
	boolean panelExpanded;
	private ViewPager pager;
	/**
	 * Built anew in each initViews; PlaylistClickListener adds it in full-screen mode.
	 */
	com.dradatro.android.music.fragments.NowPlayingPlaylistFragment playlistFragment;

	/**
	 * Filled by NowPlayingServiceConnection; onStop calls enterForeground on it when the app
	 * leaves while playing.
	 */
	protected PlayerBinder playerBinder;
	/**
	 * Set in onServiceConnected; onStop sets it to null when the app goes to the background with
	 * nothing playing and no session.
	 */
	MusicPlayer player;
	private SlidingUpPanelLayout slidingPanel;

	private FragmentPagerAdapter pagerAdapter;

	/**
	 * The home item finishes the activity only when this is true.
	 */
	private boolean homeUpEnabled;
	private View contentContainer;

	/**
	 * Listeners registered before a player existed; onServiceConnected runs each one, and they
	 * stay listed until unregisterCallback removes them.
	 */
	final List<PlaybackEventListener> pendingCallbacks = new LinkedList<PlaybackEventListener>();
	/**
	 * True only while onServiceConnected walks pendingCallbacks.
	 */
	boolean dispatchingCallbacks;
	private ImageButton collapsedNextButton;
	private ImageButton collapsedPlayButton;
	private ImageButton collapsedPauseButton;
	private ImageButton collapsedPrevButton;
	private ImageButton collapsedPlaylistButton;
	private ImageView collapsedOptionsButton;
	private ThinProgressView collapsedProgress;
	private ImageButton expandedNextButton;
	private ImageButton expandedPlayButton;
	private ImageButton expandedPauseButton;
	private ImageButton expandedPrevButton;
	private ImageButton shuffleButton;
	private ImageButton repeatButton;
	private SeekBar progressBar;
	private TextView timePlayedView, durationView;
	private TextView titleView;
	private TextView artistView;
	/**
	 * Holds the visibility last passed to setTimeVisibility. Starts at 0
	 * (View.VISIBLE) and is reapplied when initViews rebuilds the views.
	 */
	private int timeVisibility = View.VISIBLE;
	/**
	 * Pulses the played-time text between white and the accent colour; rebuilt in each initViews.
	 */
	private ObjectAnimator timeColorAnimator;
	private RelativeLayout collapsedControls;
	private RelativeLayout expandedControls;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_now_playing);
		// Makes the hardware volume keys adjust music volume while this screen is showing.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// The key is only read when it was saved; a restored expanded panel starts with the action
		// bar hidden.
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PANEL_EPANDED))
		{
			panelExpanded = savedInstanceState.getBoolean(KEY_PANEL_EPANDED, false);
			if (panelExpanded)
			{
				getSupportActionBar().hide();
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_PANEL_EPANDED, panelExpanded);
	}

	/**
	 * Runs on every onStart. It rebuilds listeners, the playlist fragment, the animator
	 * and the overflow menu from scratch.
	 */
	private void initViews()
	{
		pager = (ViewPager) findViewById(R.id.viewPager_now_playing);
		pager.setOffscreenPageLimit(2);
		// The adapter stays cleared until updatePagerAdapter sets a new one after the service
		// connects, because that method reads player.
		pager.setAdapter(null);
		// The depth transformer is set only on Honeycomb (API 11) or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			pager.setPageTransformer(true, new DepthPageTransformer());
		}
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));

		slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.slidingUpPanel);
		// Only the collapsed song-info view starts a panel drag.
		slidingPanel.setDragView(findViewById(R.id.layout_now_playing_collapsed_song_info));

		slidingPanel.setPanelSlideListener(new SlidingPanelListener(this));

		contentContainer = findViewById(R.id.now_playing_container);

		collapsedNextButton = (ImageButton) findViewById(R.id.now_playing_collapsed_next);
		collapsedPlayButton = (ImageButton) findViewById(R.id.now_playing_collapsed_play);
		collapsedPauseButton = (ImageButton) findViewById(R.id.now_playing_collapsed_pause);
		collapsedPrevButton = (ImageButton) findViewById(R.id.now_playing_collapsed_prev);
		collapsedPlaylistButton = (ImageButton) findViewById(R.id.now_playing_collapsed_show_playlist);
		collapsedOptionsButton = (ImageView) findViewById(R.id.now_playing_collapsed_playlist_options);
		collapsedProgress = (ThinProgressView) findViewById(R.id.now_playing_collapsed_progress);
		collapsedControls = (RelativeLayout)findViewById(R.id.now_playing_collapsed_control_buttons);

		expandedControls = (RelativeLayout)findViewById(R.id.now_playing_expanded_contropl_top);
		expandedNextButton = (ImageButton) findViewById(R.id.now_playing_expanded_next);
		expandedPlayButton = (ImageButton) findViewById(R.id.now_playing_expanded_play);
		expandedPauseButton = (ImageButton) findViewById(R.id.now_playing_expanded_pause);
		expandedPrevButton = (ImageButton) findViewById(R.id.now_playing_expanded_prev);
		shuffleButton = (ImageButton) findViewById(R.id.now_playing_expanded_shuffle);
		repeatButton = (ImageButton) findViewById(R.id.now_playing_expanded_repeat_all);
		progressBar = (SeekBar) findViewById(R.id.now_playing_expanded_progress);
		timePlayedView = (TextView) findViewById(R.id.now_playing_expanded_time_played);
		durationView = (TextView) findViewById(R.id.now_playing_expanded_song_duration);
		timePlayedView.setVisibility(timeVisibility);
		durationView.setVisibility(timeVisibility);

		// The seek bar counts thousandths of the track: the event handlers scale a 0–1 fraction by
		// 1000, and ProgressSeekBarListener converts back.
		progressBar.setMax(1000);


		progressBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));

		titleView = (TextView) findViewById(R.id.now_playing_title);
		artistView = (TextView) findViewById(R.id.now_playing_artist);

		// Collapsed and expanded buttons share one listener per action, so both control sets act
		// alike.
		NextClickListener nextListener = new NextClickListener(this);
		collapsedNextButton.setOnClickListener(nextListener);
		expandedNextButton.setOnClickListener(nextListener);

		PreviousClickListener previousClickListener = new PreviousClickListener(this);
		collapsedPrevButton.setOnClickListener(previousClickListener);
		expandedPrevButton.setOnClickListener(previousClickListener);

		PlayClickListener playClickListener = new PlayClickListener(this);
		collapsedPlayButton.setOnClickListener(playClickListener);
		expandedPlayButton.setOnClickListener(playClickListener);

		PauseClickListener pauseClickListener = new PauseClickListener(this);
		collapsedPauseButton.setOnClickListener(pauseClickListener);
		expandedPauseButton.setOnClickListener(pauseClickListener);

		shuffleButton.setOnClickListener(new ShuffleClickListener(this));
		repeatButton.setOnClickListener(new RepeatClickListener(this));

		playlistFragment = NowPlayingPlaylistFragment.newInstance();
		collapsedPlaylistButton.setOnClickListener(new PlaylistClickListener(this));

		// Animates textColor from white to the accent colour over 800 ms and back, endlessly,
		// until stopTimeAnimation.
		timeColorAnimator = ObjectAnimator.ofInt(timePlayedView, "textColor", getResources().getColor(android.R.color.white), getResources().getColor(R.color.accent));
		timeColorAnimator.setDuration(800);
		timeColorAnimator.setEvaluator(new ArgbEvaluator());
		timeColorAnimator.setRepeatMode(ValueAnimator.REVERSE);
		timeColorAnimator.setRepeatCount(ValueAnimator.INFINITE);

		// A value of -1 means there is no last played position, so shuffle stays hidden;
		// invalidateOptionsMenu makes onPrepareOptionsMenu apply it.
		shuffleAvailable = MusicHelper.getLastPlayedPosition(this) != -1;
		super.invalidateOptionsMenu();

		setupOverflowMenu();

		// Reapplies the expanded layout when onCreate restored an expanded panel or the activity
		// restarts with it open.
		if(panelExpanded) setPanelControlsVisible(false);
	}


	/**
	 * The value is stored first so that initViews can apply it when this runs before the views
	 * exist.
	 */
	public void setTimeVisibility(int visibility) {
		timeVisibility = visibility;

		if(timePlayedView != null && durationView != null) {
			timePlayedView.setVisibility(visibility);
			durationView.setVisibility(visibility);
		}
	}

	/**
	 * Installs a new NowPlayingPagerAdapter and jumps to the player's current index without
	 * animation; it needs both pager and player, so it runs only after initViews and the service
	 * connection.
	 */
	final void updatePagerAdapter()
	{
		pagerAdapter = new NowPlayingPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(player.getCurrentIndex(), false);
		MusicLog.debug("pagerAdapter changed");
	}

	/**
	 * Adds the fragment only if none is tagged "fragment", so a recreated activity, whose fragment
	 * manager restores the old one, does not get a second copy.
	 */
	public void showFragment(Fragment fragment)
	{
		if (getSupportFragmentManager().findFragmentByTag("fragment") == null)
		{
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.frameLayout_content_space, fragment, "fragment");
			fragmentTransaction.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.activity_now_playing, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		// Home finishes only after a subclass has enabled it through setHomeUpEnabled.
		if (itemId == android.R.id.home)
		{
			if (homeUpEnabled)
			{
				finish();
			}
		}
		else if (itemId == R.id.action_settings)
		{
			startActivity(new Intent(this, SettingsActivity.class));
		}
		else if (itemId == R.id.action_shuffle && player != null)
		{
			// Only with a connected player; a tap before the service connects does nothing.
			player.setShuffle(!player.isShuffle());
		}
		else if (itemId == R.id.action_search)
		{
			startActivity(new Intent(this, SearchActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The shuffle item's visibility follows shuffleAvailable; the invalidateOptionsMenu calls
		// in initViews and updatePanelVisibility trigger this method.
		if (shuffleAvailable)
		{
			menu.findItem(R.id.action_shuffle).setVisible(true);
		}
		else
		{
			menu.findItem(R.id.action_shuffle).setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Views are built before binding because the connection callback and the events it turns
		// on use them. The service is started as well as bound, so it keeps running after onStop
		// unbinds it.
		initViews();
		startService(PlaybackStarter.getStartIntent(this, true));
		PlaybackStarter.bind(this, serviceConnection);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Everything in this block needs a connected player; without a connection only the unbind
		// below runs.
		if (serviceBound)
		{
			EventBus.getDefault().unregister(this);
			// Leaving the app while playing moves the service to the foreground; leaving it idle
			// with no session stops the player and drops the reference.
			if (isAppInBackground(getApplicationContext()))
			{
				Log.i("Test", "brought to back");
				if (player.isPlaying())
				{
					playerBinder.enterForeground();
				}
				else
				{
					if (!player.hasSession())
					{
						player.stop();
						player = null;
					}
				}
			}
			else
			{
				Log.i("Test", "not brought to back");
			}

			serviceBound = false;
		}
		// Connected or not, the bind made in onStart is released, so no late connection arrives
		// for a stopped activity.
		this.unbindService(serviceConnection);
	}

	@Override
	public void onBackPressed()
	{
		// Back first collapses an expanded panel; it finishes the activity only when the panel is
		// already collapsed.
		if (slidingPanel.isExpanded())
		{
			slidingPanel.collapsePane();
		}
		else
		{
			finish();
		}
	}

	/**
	 * Errors show the pause button and stop the time pulse, just as a seek does.
	 */
	public void onEventMainThread(ErrorEvent event)
	{
		updatePlaybackButtons(false);
		stopTimeAnimation();
	}

	public void onEventMainThread(SeekEvent event)
	{
		updatePlaybackButtons(false);
		stopTimeAnimation();
	}

	/**
	 * A queue change shows the play button and starts the time pulse.
	 */
	public void onEventMainThread(QueueChangedEvent event)
	{
		updatePlaybackButtons(true);
		startTimeAnimation();
	}

	/**
	 * A stopped service shows the play button, blanks the song info and stops the pulse.
	 */
	public void onEventMainThread(ServiceStoppedEvent event)
	{
		updatePlaybackButtons(true);
		resetPlayerUi();
		stopTimeAnimation();
	}

	public void onEventMainThread(SongChangedEvent event)
	{
		Song song = event.getSong();
		// Only a LocalSong fills in the song info; a null or any other song clears it through
		// resetPlayerUi.
		if (song != null && song instanceof LocalSong)
		{
			LocalSong localSong = (LocalSong) song;
			setTitleAndArtist(localSong.getTitle(), localSong.getArtist());

			int currentPlayedPosition = player.getPosition();
			int duration = player.getDuration();

			setDurationTime(duration);
			setPlayedTime(currentPlayedPosition);

			// Progress stays 0 when the position is past the duration; for example, 30000 ms of
			// 120000 ms gives 0.25, which is 250 on the seek bar.
			float progress = 0F;
			if (currentPlayedPosition <= duration)
			{
				progress = (float)currentPlayedPosition/(float)duration;
			}
			collapsedProgress.setProgress(progress);
			progressBar.setProgress((int) (progress * 1000F));

			int currentPlaylistPos = player.getCurrentIndex();
			MusicLog.debug("currentPlaylistPos: " + currentPlaylistPos + " vpPos: " + pager.getCurrentItem());
			// The pager moves only when it differs from the player; PagerPageChangeListener
			// ignores this move because no drag preceded it.
			if (currentPlaylistPos != pager.getCurrentItem())
			{
				pager.setCurrentItem(currentPlaylistPos);
				MusicLog.debug("switched: ");
			}
		}
		else
		{
			resetPlayerUi();
		}
	}

	public void onEventMainThread(PlaybackProgressEvent event) {
		// getProgress() is a 0–1 fraction of the track. It is scaled by 1000 for the seek bar.
		collapsedProgress.setProgress(event.getProgress());
		// While the seek bar is held, only the thin bar updates, so neither the drag nor the time
		// that ProgressSeekBarListener shows is overwritten.
		if(!progressBar.isPressed()) {
			progressBar.setProgress((int) (event.getProgress() * 1000F));
			setPlayedTime(event.getPosition());
		}
	}

	public void onEventMainThread(RepeatModeEvent event) {
		updateRepeatIcon(event.getRepeatMode());
	}

	public void onEventMainThread(ShuffleEvent event) {
		setShuffleIcon(event.isShuffle());
	}

	/**
	 * A finished track rebuilds the pager and shows or hides the content to match the playlist.
	 */
	public void onEventMainThread(TrackCompletedEvent event) {
		updatePagerAdapter();
		updatePanelVisibility();
	}



	/**
	 * With a player present, the callback runs at once and is not stored; otherwise it waits in
	 * pendingCallbacks, unless a dispatch is under way. A callback that is already pending is
	 * ignored.
	 */
	public void registerCallback(PlaybackEventListener callback) {
		if(!pendingCallbacks.contains(callback)) {
			if(player != null) {
				callback.onPlaybackEvent(player);
			} else if (!dispatchingCallbacks) {
				pendingCallbacks.add(callback);
			}
		}
	}

	public void unregisterCallback(PlaybackEventListener callback) {
		pendingCallbacks.remove(callback);
	}

	/**
	 * The same connection object is used to bind in onStart and to unbind in onStop.
	 */
	private final ServiceConnection serviceConnection = new NowPlayingServiceConnection(this);

	public MusicPlayer getPlayer()
	{
		return player;
	}

	/**
	 * Reads the importance of this app's own process, which every platform version reports: the app
	 * is in the background unless the process is in the foreground. A process not listed counts as
	 * foreground.
	 */
	public boolean isAppInBackground(Context context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses())
		{
			if (process.pid == android.os.Process.myPid())
			{
				return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/**
	 * Blanks the times, shown as 00:00, the title, the artist and both progress bars.
	 */
	private void resetPlayerUi() {
		setPlayedTime(0);
		setDurationTime(0);
		setTitleAndArtist("", "");
		collapsedProgress.setProgress(0);
		progressBar.setProgress(0);
	}

	private void setTitleAndArtist(String title, String artist) {
		titleView.setText(title);
		artistView.setText(artist);
	}

	/**
	 * Shows milliseconds as minutes:seconds of the track, e.g. 125000 ms gives "02:05" and 3900000
	 * ms gives "65:00".
	 */
	void setPlayedTime(int milliseconds) {
		timePlayedView.setText(String.format("%02d:%02d", milliseconds / 60000, milliseconds / 1000 % 60));
	}

	private void startTimeAnimation() {
		timeColorAnimator.start();
	}

	/**
	 * clearAllAnimations ends the running pulse, and the text is then set back to white because
	 * the pulse may have stopped on another colour.
	 */
	private void stopTimeAnimation() {
		ValueAnimator.clearAllAnimations();
		timePlayedView.setTextColor(getResources().getColor(android.R.color.white));
	}

	/**
	 * Uses the same minutes:seconds format as setPlayedTime, so 0 gives 00:00.
	 */
	private void setDurationTime(int milliseconds) {
		durationView.setText(String.format("%02d:%02d", milliseconds / 60000, milliseconds / 1000 % 60));
	}

	private void setShuffleIcon(boolean shuffle) {
		shuffleButton.setImageResource(shuffle?R.drawable.ic_action_playback_schuffle_blue:R.drawable.ic_action_playback_schuffle);
	}

	/**
	 * Blue icons mark the active modes, all and song; off uses the plain icon.
	 */
	private void updateRepeatIcon(RepeatMode repeatMode) {
		switch (repeatMode) {
		case all:
			setRepeatIcon(R.drawable.ic_action_playback_repeat_blue);
			break;
		case off:
			setRepeatIcon(R.drawable.ic_action_playback_repeat);
			break;
		case song:
			setRepeatIcon(R.drawable.ic_action_playback_repeat_1_blue);
			break;
		}
	}

	private void setRepeatIcon(int resource) {
		repeatButton.setImageResource(resource);
	}


	/**
	 * showPlay shows play and hides pause, or the reverse; INVISIBLE keeps the layout space. The
	 * collapsed buttons, the hidden expanded controls and the panel visibility change only while
	 * the panel is collapsed, but the expanded play and pause buttons always change.
	 */
	private void updatePlaybackButtons(boolean showPlay) {
		int playVisibility = showPlay ? View.VISIBLE : View.INVISIBLE;
		int pauseVisibility = showPlay ? View.INVISIBLE : View.VISIBLE;

		if(!panelExpanded) {
			collapsedPlayButton.setVisibility(playVisibility);
			collapsedPauseButton.setVisibility(pauseVisibility);

			expandedControls.setVisibility(View.GONE);

			updatePanelVisibility();
		}

		expandedPlayButton.setVisibility(playVisibility);
		expandedPauseButton.setVisibility(pauseVisibility);


	}

	/**
	 * Needs player. An empty playlist collapses an open panel and hides the content; a non-empty
	 * one shows it and, the first time, turns on the shuffle menu item.
	 */
	private void updatePanelVisibility() {
		if(player.getPlaylist().isEmpty()) {
			if(panelExpanded) {
				slidingPanel.collapsePane();
			}
			contentContainer.setVisibility(View.GONE);
		} else {
			contentContainer.setVisibility(View.VISIBLE);
			if(!shuffleAvailable) {
				shuffleAvailable = true;
				super.invalidateOptionsMenu();
			}
		}
	}

	/**
	 * Switches between the collapsed controls (prev, next, thin progress) and the expanded block.
	 * Showing the collapsed side also refreshes play or pause from player.isPlaying, so that path
	 * needs a player.
	 */
	void setPanelControlsVisible(boolean visible) {

		int visibiity = visible ? View.VISIBLE : View.GONE;

		collapsedNextButton.setVisibility(visibiity);
		collapsedPrevButton.setVisibility(visibiity);
		collapsedProgress.setVisibility(visibiity);
		if(visible) {
			updatePlaybackButtons(!player.isPlaying());
			collapsedControls.setVisibility(View.VISIBLE);
			expandedControls.setVisibility(View.GONE);
		} else {
			collapsedControls.setVisibility(visibiity);
			expandedControls.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the song options dialog, anchored to the options button; PlaylistItemMenuListener
	 * switches on the position of each addItem call, so the two must change together.
	 */
	protected void setupOverflowMenu() {
		ItemDialog menu = new Builder(this)
				.setAnchor(collapsedOptionsButton)
				.setItemSelectedListener(new PlaylistItemMenuListener(this))
				.build();

		menu.addItem(getString(R.string.play_next), null);
		menu.addItem(getString(R.string.add_to_queue), null);
		menu.addItem(getString(R.string.add_to_playlist), null);
		menu.addItem(getString(R.string.go_to_album), null);
		menu.addItem(getString(R.string.go_to_artist), null);

		collapsedOptionsButton.setOnClickListener(new PopupMenuClickListener(this, menu));
	}

	/**
	 * Shows the up arrow and lets the home item finish the activity.
	 */
	protected void setHomeUpEnabled(boolean enable) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
		homeUpEnabled = enable;
	}



}
