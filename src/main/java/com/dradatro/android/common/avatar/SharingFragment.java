/*
 * Screen for composing a share: a header, an editable message, a feeling picker, Facebook and
 * Twitter switches, and icons for other apps. On first creation it starts SharingService to fetch
 * the share texts and waits for a SharingSuccessEvent or SharingErrorEvent from EventBus; a share
 * to another app tapped in the meantime is held until then. The listener classes of this package
 * keep a reference to the fragment and drive it through its package-private fields and methods.
 * Submitting copies the message into shareData, asks Facebook for publish permission if needed,
 * then hands everything to the service and closes the activity.
 */
package com.dradatro.android.common.avatar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.CommonMenus;
import com.dradatro.android.common.DrawableRes;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.facebook.LoginListener;
import com.dradatro.android.common.sharing.SharingService;
import com.dradatro.android.common.sharing.events.SharingErrorEvent;
import com.dradatro.android.common.sharing.events.SharingSuccessEvent;
import com.dradatro.android.common.sharing.ShareTargetInfo;
import com.dradatro.android.common.sharing.model.ShareData;
import com.dradatro.android.common.sharing.model.ShareOptions;
import com.dradatro.android.common.sharing.provider.twitter.TwitterCallback;
import com.dradatro.android.common.sharing.provider.twitter.TwitterClient;
import com.dradatro.android.common.sharing.util.ShareHelper;
import com.dradatro.android.common.ui.activities.base.ActivityHost;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.util.DradatroUtils;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.util.behaviour.BehaviourReporterUtil;
import com.dradatro.android.common.util.tracking.TrackingHelper;
import com.dradatro.android.common.view.ColoredImageView;
import com.dradatro.android.common.viewmodel.GeneralSettings;
import com.dradatro.android.common.viewmodel.ViewModel;

import de.greenrobot.event.EventBus;

import org.apmem.tools.layouts.FlowLayout;

/**
 * shareOptions and shareData must be present in the arguments or the saved state before
 * onCreateView, because most methods read them without a null check. showStats follows the
 * Facebook switch and showRoute follows the Twitter switch, and finishSharing tracks shares by
 * these flags.
 */
@SuppressLint({"NewApi"})
public class SharingFragment extends SherlockFragment {
    // Each of these feeling buttons gets shareTargetClickListener in bindViews, so every id must
    // exist in the inflated layout. Only membership matters here, not the order.
    static final int[] targetButtonIds = new int[]{CommonIds.sharing_feeling_0, CommonIds.sharing_feeling_1, CommonIds.sharing_feeling_5, CommonIds.sharing_feeling_4, CommonIds.sharing_feeling_3, CommonIds.sharing_feeling_2};
    // Share to another app that is waiting for the share texts. shareTo sets it, and
    // onSharingTextsDone launches and clears it.
    private Intent pendingIntent;
    // Response from the texts request, kept across recreation and passed to the service by
    // finishSharing when present.
    CombinedSocialMediaPostResponse socialMediaResponse;
    // True while the texts request is outstanding. It is saved so that a recreated fragment shows
    // the bar again without restarting the service.
    private boolean showProgress;
    private View rootView;
    private View headerContainer;
    private View headerImageContainer;
    View shareOptionsContainer;
    private View sendButton;
    private ViewGroup targetContainer;
    private View sendingIndicator;
    View overlayView;
    ImageView targetIcon;
    private ColoredImageView headerImage;
    FlowLayout shareTargetsLayout;
    Switch twitterSwitch;
    Switch facebookSwitch;
    EditText messageEditText;
    TextView targetLabel;
    TextView moreLabel;
    private TextView headerText;
    private ProgressBar progressBar;
    TextView footerText;
    TextView facebookUserText;
    private TextView twitterUserText;
    // showStats mirrors the Facebook switch and showRoute mirrors the Twitter switch; layout holds
    // the picked feeling value, with 0 for none.
    ShareOptions shareOptions;
    // Data sent to the service; updateSharingInfo copies the message and the feeling into it
    // before sharing.
    ShareData shareData;
    TwitterClient twitterClient;
    // Input filter on the message. Its limit state gates the share and cancel menu items and
    // handleBackPress.
    final CharacterCountFilter charLimitFilter = new CharacterCountFilter(this);
    // Receives Twitter login and error results. It is attached in onAttach and removed in
    // onDetach.
    private final TwitterCallback twitterCallback = new SharingResultCallback(this);
    // Used when the Facebook switch is turned on without an open session.
    private final LoginListener facebookLoginListener = new FacebookLoginCallback(this);
    // Used by submitShare when publish permission is missing; on success it continues with
    // finishSharing.
    private final LoginListener facebookPublishListener = new FacebookPublishCallback(this);
    private final View.OnClickListener sendClickListener = new ShareClickListener(this);
    private final CompoundButton.OnCheckedChangeListener twitterCheckListener = new ShareCheckedListener(this);
    private final CompoundButton.OnCheckedChangeListener facebookCheckListener = new AutoShareCheckListener(this);
    private final View.OnClickListener shareTargetClickListener = new ShareTargetClickListener(this);
    private final View.OnClickListener collapseClickListener = new CollapseClickListener(this);

    // The extras must hold serialized "sharingOptions" and "sharingInfo" objects; onCreateView
    // reads them from here when no saved state holds them.
    public static SharingFragment newInstance(Bundle sharingIntentExtras) {
        SharingFragment fragment = new SharingFragment();
        fragment.setArguments(sharingIntentExtras);
        return fragment;
    }

    // Builds a new TwitterClient from the project's consumer key and secret each time the fragment
    // attaches, and routes its results to twitterCallback.
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        String twitterConsumerSecret = ApplicationStatus.getInstance().getProjectConfiguration().getTwitterConsumerSecret();
        String twitterConsumerKey = ApplicationStatus.getInstance().getProjectConfiguration().getTwitterConsumerKey();
        this.twitterClient = new TwitterClient(activity, twitterConsumerKey, twitterConsumerSecret);
        this.twitterClient.setCallback(this.twitterCallback);
    }

    public void onDetach() {
        super.onDetach();
        // Clears the callback so that Twitter results arriving after detach do not touch this
        // fragment's views or activity.
        this.twitterClient.setCallback(null);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the options menu makes onCreateOptionsMenu and onPrepareOptionsMenu get
        // called.
        setHasOptionsMenu(true);
        BehaviourReporterUtil.reportBehaviour(17196647425L, getActivity());
    }

    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so the onEventMainThread handlers run only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Persists both switch states as the auto-share preferences. onCreateView turns a switch back
    // on from them only when its network is still logged in.
    public void onPause() {
        super.onPause();
        GeneralSettings generalSettings = ViewModel.getInstance().getSettingsViewModel().getGeneralSettings();
        generalSettings.autoShareTwitter.set(Boolean.valueOf(this.twitterSwitch.isChecked()));
        generalSettings.autoShareFacebook.set(Boolean.valueOf(this.facebookSwitch.isChecked()));
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(CommonMenus.menu_sharing, menu);
    }

    // Once the view exists, exactly one of share and cancel is visible: share when either network
    // switch is on, cancel when both are off. Before the view exists both are hidden. Both are
    // disabled while the message is over the character limit. Callbacks call
    // supportInvalidateOptionsMenu after changing a switch, so this runs again.
    public void onPrepareOptionsMenu(Menu menu) {
        boolean cancelEnabled = true;
        super.onPrepareOptionsMenu(menu);
        MenuItem shareItem = menu.findItem(CommonIds.menu_sharing_share);
        MenuItem cancelItem = menu.findItem(CommonIds.menu_sharing_cancel);
        if (this.rootView == null) {
            shareItem.setVisible(false);
            cancelItem.setVisible(false);
        } else {
            boolean visible;
            if (this.twitterSwitch.isChecked() || this.facebookSwitch.isChecked()) {
                visible = true;
            } else {
                visible = false;
            }
            shareItem.setVisible(visible);
            if (visible) {
                visible = false;
            } else {
                visible = true;
            }
            cancelItem.setVisible(visible);
        }
        shareItem.setEnabled(!this.charLimitFilter.isLimitExceeded());
        if (this.charLimitFilter.isLimitExceeded()) {
            cancelEnabled = false;
        }
        cancelItem.setEnabled(cancelEnabled);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == CommonIds.menu_sharing_share) {
            submitShare();
        } else if (itemId == CommonIds.menu_sharing_cancel) {
            // Cancel closes the host activity without sharing.
            getActivity().finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    // Builds the view and restores state in a fixed order: bind the views, load shareData and
    // shareOptions, apply the options, then set the switches. The switches and updateFacebookInfo
    // read shareOptions, so it must be loaded first.
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(CommonLayouts.fragment_sharing, container, false);
        bindViews(this.rootView);
        // Saved state wins over the arguments. If neither holds "sharingOptions", shareOptions
        // stays null and applySharingOptions fails.
        if (savedInstanceState != null && savedInstanceState.containsKey("sharingOptions")) {
            this.shareData = (ShareData) savedInstanceState.getSerializable("sharingInfo");
            this.shareOptions = (ShareOptions) savedInstanceState.getSerializable("sharingOptions");
        } else if (getArguments() != null && getArguments().containsKey("sharingOptions")) {
            this.shareData = (ShareData) getArguments().getSerializable("sharingInfo");
            this.shareOptions = (ShareOptions) getArguments().getSerializable("sharingOptions");
        }
        applySharingOptions();
        populateShareTargets();
        // The overlay starts hidden. hideOverlay and showOverlay compare against INVISIBLE, and
        // RevealButtonsRunnable reveals the target only in that state.
        this.overlayView.setVisibility(View.INVISIBLE);
        GeneralSettings generalSettings = ViewModel.getInstance().getSettingsViewModel().getGeneralSettings();
        // An auto-share preference turns the switch on only when its network is still logged in.
        // The switches already have their listeners from bindViews, so these setChecked calls fire
        // them.
        if (generalSettings.autoShareFacebook.get().booleanValue() && FacebookHelper.isSessionOpen(getActivity())) {
            this.facebookSwitch.setChecked(true);
        }
        // Calls the Facebook listener directly so its toggle logic also runs when the switch
        // stayed off and setChecked fired nothing, for example to hide the feeling target.
        this.facebookCheckListener.onCheckedChanged(this.facebookSwitch, this.facebookSwitch.isChecked());
        if (generalSettings.autoShareTwitter.get().booleanValue() && this.twitterClient.isLoggedIn()) {
            this.twitterSwitch.setChecked(true);
        }
        // In read-only mode both switches are forced on, and the Facebook listener ignores changes
        // in this mode.
        if (ApplicationStatus.getInstance().getProjectConfiguration().isReadOnly()) {
            this.facebookSwitch.setChecked(true);
            this.twitterSwitch.setChecked(true);
        }
        // The flags are taken from the final switch states, after any listener calls above.
        this.shareOptions.showStats = this.facebookSwitch.isChecked();
        this.shareOptions.showRoute = this.twitterSwitch.isChecked();
        updateFacebookInfo();
        updateTwitterInfo();
        // The filter is attached after applySharingOptions has set the initial text, so that text
        // does not pass through it.
        this.messageEditText.setFilters(new InputFilter[]{this.charLimitFilter});
        getActivity().supportInvalidateOptionsMenu();
        ViewTreeObserver vto = this.facebookSwitch.getViewTreeObserver();
        // The listener removes itself after its first layout pass, so this runs once for each
        // created view.
        vto.addOnGlobalLayoutListener(new ShareLayoutListener(this));

        // onSaveInstanceState always writes "showProgress", so any recreation takes this branch
        // and does not start the service again; the bar comes back only if the request was still
        // outstanding. A fresh view shows the bar and starts the texts request.
        if (savedInstanceState != null && savedInstanceState.containsKey("showProgress")) {
            this.showProgress = savedInstanceState.getBoolean("showProgress");
            if (this.showProgress) {
                showProgressBar();
            }
        } else {
            showProgressBar();
            startSharingService();
        }
        return this.rootView;
    }

    // The held response comes back only here, after the message field's restored text went
    // through charLimitFilter, which clears it.
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            this.socialMediaResponse = (CombinedSocialMediaPostResponse) savedInstanceState.getSerializable("sharingResponse");
        }
    }

    // The share texts fetched by SharingService: the server's message replaces the draft (its
    // filter clears socialMediaResponse, so the response is kept after), and a share to another
    // app that waited for them is sent.
    public void onEventMainThread(SharingSuccessEvent event) {
        this.messageEditText.setText(event.getMessage());
        this.socialMediaResponse = event.getResponse();
        onSharingTextsDone();
    }

    // On failure the user gets a toast and the draft message stays as it is; a held share is still
    // sent.
    public void onEventMainThread(SharingErrorEvent event) {
        Toast.makeText(getActivity(), Strings.SERVER_ERROR_TEXT, Toast.LENGTH_SHORT).show();
        onSharingTextsDone();
    }

    // Ends the wait for the share texts; it is called from either event or from shareTo. A held
    // intent is launched once and then cleared, so a later event cannot launch it again.
    private void onSharingTextsDone() {
        this.showProgress = false;
        this.progressBar.setVisibility(View.GONE);
        if (this.pendingIntent != null) {
            this.sendingIndicator.setVisibility(View.GONE);
            startActivity(this.pendingIntent);
            this.pendingIntent = null;
        }
    }

    // With a network switch on, back submits the share, but does nothing while the message is over
    // the limit. With both switches off it closes the activity.
    public void handleBackPress() {
        boolean hasShareTarget;
        if (this.twitterSwitch.isChecked() || this.facebookSwitch.isChecked()) {
            hasShareTarget = true;
        } else {
            hasShareTarget = false;
        }
        if (hasShareTarget) {
            if (!this.charLimitFilter.isLimitExceeded()) {
                submitShare();
            }
        } else {
            getActivity().finish();
        }
    }

    // Copies the current message into shareData. Feeling 0 means none was picked, so the feeling
    // id keeps its previous value; layout 3, for example, sets id 3.
    public void updateSharingInfo() {
        this.shareData.setMessage(this.messageEditText.getText().toString());
        if (this.shareOptions.layout != 0) {
            this.shareData.setSubjectiveFeelingId(this.shareOptions.layout);
        }
    }

    private void showProgressBar() {
        // The flag is set even when the bar is not bound, so onSaveInstanceState still records the
        // wait.
        this.showProgress = true;
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    // These keys are the ones onCreateView and onViewStateRestored read back.
    public void onSaveInstanceState(Bundle outState) {
        // Null fields are left out. onCreateView checks only for "sharingOptions", so shareData
        // comes back null if only it was missing.
        if (this.shareOptions != null) {
            outState.putSerializable("sharingOptions", this.shareOptions);
        }
        if (this.shareData != null) {
            outState.putSerializable("sharingInfo", this.shareData);
        }
        if (this.socialMediaResponse != null) {
            outState.putSerializable("sharingResponse", this.socialMediaResponse);
        }
        outState.putBoolean("showProgress", this.showProgress);
    }

    // The host activity must implement ActivityHost, or this cast throws ClassCastException.
    final ActivityHost getBaseActivity() {
        return (ActivityHost) getActivity();
    }

    // Finds each view by id and wires the listeners. Every id used must exist in fragment_sharing,
    // or the listener calls throw NullPointerException.
    private void bindViews(View rootView) {
        this.headerContainer = rootView.findViewById(CommonIds.sharing_header_container);
        this.headerImageContainer = rootView.findViewById(CommonIds.sharing_header_image_container);
        this.headerImage = (ColoredImageView) rootView.findViewById(CommonIds.sharing_header_image);
        this.shareTargetsLayout = (FlowLayout) rootView.findViewById(CommonIds.sharing_targets_layout);
        this.shareOptionsContainer = rootView.findViewById(CommonIds.sharing_options_container);
        this.moreLabel = (TextView) rootView.findViewById(CommonIds.sharing_more_label);
        this.headerText = (TextView) rootView.findViewById(CommonIds.sharing_header_text);
        this.progressBar = (ProgressBar) rootView.findViewById(CommonIds.sharing_progress);
        this.messageEditText = (EditText) rootView.findViewById(CommonIds.sharing_message);
        this.sendButton = rootView.findViewById(CommonIds.sharing_send_button);
        this.targetContainer = (ViewGroup) rootView.findViewById(CommonIds.sharing_target_container);
        this.targetLabel = (TextView) rootView.findViewById(CommonIds.sharing_target_label);
        this.targetIcon = (ImageView) rootView.findViewById(CommonIds.sharing_target_icon);
        this.twitterSwitch = (Switch) rootView.findViewById(CommonIds.sharing_twitter_switch);
        this.facebookSwitch = (Switch) rootView.findViewById(CommonIds.sharing_facebook_switch);
        this.sendingIndicator = rootView.findViewById(CommonIds.sharing_sending_indicator);
        this.overlayView = rootView.findViewById(CommonIds.sharing_overlay);
        this.footerText = (TextView) rootView.findViewById(CommonIds.sharing_footer_text);
        this.facebookUserText = (TextView) rootView.findViewById(CommonIds.sharing_facebook_user);
        this.twitterUserText = (TextView) rootView.findViewById(CommonIds.sharing_twitter_user);
        this.facebookSwitch.setOnCheckedChangeListener(this.facebookCheckListener);
        this.twitterSwitch.setOnCheckedChangeListener(this.twitterCheckListener);
        this.sendButton.setOnClickListener(this.sendClickListener);
        this.moreLabel.setOnClickListener(this.collapseClickListener);
        if (ApplicationStatus.getInstance().getProjectConfiguration().isReadOnly()) {
            this.messageEditText.setCursorVisible(false);
        }
        for (int id : targetButtonIds) {
            rootView.findViewById(id).setOnClickListener(this.shareTargetClickListener);
        }
    }

    // With showStats on, the user's name is requested asynchronously and shown by
    // FacebookUserCallback; otherwise the name line is hidden at once.
    final void updateFacebookInfo() {
        if (this.shareOptions.showStats) {
            FacebookHelper.requestMe(new FacebookUserCallback(this));
        } else {
            this.facebookUserText.setVisibility(View.GONE);
        }
    }

    // The Twitter handle shows only when showRoute is on and the client is logged in; for example,
    // username abc gives "@abc". Otherwise the handle is hidden.
    final void updateTwitterInfo() {
        if (this.shareOptions.showRoute && this.twitterClient.isLoggedIn()) {
            this.twitterUserText.setVisibility(View.VISIBLE);
            this.twitterUserText.setText("@" + this.twitterClient.getUsername());
            return;
        }
        this.twitterUserText.setVisibility(View.GONE);
    }

    // Turns each shareOptions flag into view visibility and content; a flag that is off hides its
    // views.
    private void applySharingOptions() {
        if (this.shareOptions.showLogo) {
            this.headerContainer.setVisibility(View.VISIBLE);
            // scaleType and fitImage apply whether the image comes from a resource or is loaded by
            // ImageLoader.
            this.headerImage.setScaleType(this.shareOptions.scaleType);
            this.headerImage.setDoColorFill(this.shareOptions.fitImage);
            // 16777215 means no local image resource is set; the image is loaded from its address instead
            if (this.shareOptions.backgroundColor != 16777215) {
                this.headerImage.setImageResource(this.shareOptions.backgroundColor);
            } else {
                ImageLoader.getInstance().displayImage(this.shareOptions.title, this.headerImage);
            }
            this.headerImageContainer.setVisibility(this.shareOptions.showHeaderImageContainer ? View.VISIBLE : View.GONE);
        } else {
            this.headerContainer.setVisibility(View.GONE);
        }
        if (this.shareOptions.showCaption) {
            this.headerText.setVisibility(View.VISIBLE);
            this.headerText.setText(this.shareOptions.caption);
        } else {
            this.headerText.setVisibility(View.GONE);
        }
        // showFooter shows the message field, showDate decides whether it can be edited, and
        // footer is its starting text.
        if (this.shareOptions.showFooter) {
            this.messageEditText.setVisibility(View.VISIBLE);
            this.messageEditText.setEnabled(this.shareOptions.showDate);
            this.messageEditText.setText(this.shareOptions.footer);
        } else {
            this.messageEditText.setVisibility(View.GONE);
        }
        // showMap shows the feeling target with the icon and label for the current layout value. A
        // label resource of 0 means no label, so the text is cleared.
        if (this.shareOptions.showMap) {
            this.targetContainer.setVisibility(View.VISIBLE);
            this.targetIcon.setImageResource(ShareHelper.getFeelingIconResId(this.shareOptions.layout));
            int labelResId = ShareHelper.getFeelingLabelResId(this.shareOptions.layout);
            if (labelResId != 0) {
                this.targetLabel.setText(labelResId);
            } else {
                this.targetLabel.setText("");
            }
        } else {
            this.targetContainer.setVisibility(View.GONE);
        }
        // A non-empty hashtag becomes the message hint; a null or empty one leaves the layout's
        // hint in place.
        if (!TextUtils.isEmpty(this.shareOptions.hashtag)) {
            this.messageEditText.setHint(this.shareOptions.hashtag);
        }
    }

    // Adds one tappable icon per share target, each with its own ShareAppClickListener. Sizes are
    // in dp: 8 of padding and a 48 icon plus padding on both sides, which makes a 64 dp square. At
    // density 2.0 that is 16 px of padding in a 128 px square.
    private void populateShareTargets() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics());
        int iconSize = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0f, getResources().getDisplayMetrics())) + (2 * padding);
        // Cleared first so that repeated calls do not duplicate the icons.
        this.shareTargetsLayout.removeAllViews();
        new Intent("android.intent.action.SEND", null).setType("text/plain");
        for (ShareTargetInfo shareTarget : ShareTargetInfo.getShareTargets(getActivity())) {
            ImageView shareTargetIcon = new ImageView(getActivity());
            shareTargetIcon.setBackgroundResource(DrawableRes.sharing_target_background);
            shareTargetIcon.setImageDrawable(shareTarget.getIcon());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(iconSize, iconSize);
            shareTargetIcon.setPadding(padding, padding, padding, padding);
            shareTargetIcon.setLayoutParams(params);
            shareTargetIcon.setOnClickListener(new ShareAppClickListener(this, shareTarget));
            this.shareTargetsLayout.addView(shareTargetIcon);
        }
    }

    // Without a network only a toast is shown. Otherwise the text sent is the message, then CRLF,
    // then the header caption. The sharing service is started only when shareData is not visible,
    // and the intent is sent once its texts came back; when shareData is visible it is sent at once.
    protected void shareTo(ShareTargetInfo shareTarget) {
        if (DradatroUtils.isNetworkAvailable(getActivity())) {
            // Tracking needs a source, but the share still goes ahead without one.
            if (this.shareData.getSource() != null) {
                TrackingHelper.getInstance().trackEvent(getActivity(), "social_sharing", ShareHelper.getShareTargetName(shareTarget.getPackageName()), "share_explicit." + this.shareData.getSource(), null);
            }
            shareTarget.saveUsage(getActivity());
            Intent sharingIntent = new Intent();
            sharingIntent.setAction("android.intent.action.SEND");
            sharingIntent.setPackage(shareTarget.getPackageName());
            sharingIntent.putExtra("android.intent.extra.TEXT", this.messageEditText.getText().toString() + "\r\n" + this.headerText.getText().toString());
            sharingIntent.putExtra("android.intent.extra.SUBJECT", getString(Strings.sharing_subject));
            sharingIntent.setType("text/plain");
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The sending indicator stays visible until onSharingTextsDone hides it and launches
            // the intent.
            this.sendingIndicator.setVisibility(View.VISIBLE);
            // A second tap before the texts return replaces the held intent, so only the last
            // target tapped is launched.
            this.pendingIntent = sharingIntent;
            if (!this.shareData.isVisible()) {
                startSharingService();
            } else {
                onSharingTextsDone();
            }
            BehaviourReporterUtil.reportBehaviour(1027L, getActivity());
            return;
        }
        Toast.makeText(getActivity(), Strings.no_network, Toast.LENGTH_SHORT).show();
    }

    // Task 0 is the request this fragment sends before sharing; its result comes back through the
    // SharingSuccessEvent or SharingErrorEvent handlers.
    private void startSharingService() {
        Intent serviceIntent = new Intent(getActivity(), SharingService.class);
        serviceIntent.putExtra("intent_extra_sharing_data", this.shareData);
        serviceIntent.putExtra("intent_extra_sharing_options", this.shareOptions);
        serviceIntent.putExtra("intent_extra_task", 0);
        getActivity().startService(serviceIntent);
    }

    // The message is copied into shareData first, so whichever path reaches finishSharing sends
    // the current text. Without Facebook, or with publish_actions already granted, sharing
    // finishes now. Otherwise permission is requested, and FacebookPublishCallback either
    // continues on success or turns Facebook off.
    protected void submitShare() {
        updateSharingInfo();
        if (!this.facebookSwitch.isChecked() || FacebookHelper.hasPermission("publish_actions")) {
            finishSharing();
        } else {
            FacebookHelper.requestPublishPermissions(getActivity(), "publish_actions", this.facebookPublishListener);
        }
        BehaviourReporterUtil.reportBehaviour(1027L, getActivity());
    }

    // When shareData has a source, one event is tracked for each enabled network. The service is
    // then started with task 2, the current options and data, and any held response, and the
    // activity is closed.
    final void finishSharing() {
        if (this.shareData.getSource() != null) {
            if (this.shareOptions.showStats) {
                TrackingHelper.getInstance().trackEvent(getActivity(), "social_sharing", "facebook", "share." + this.shareData.getSource(), null);
            }
            if (this.shareOptions.showRoute) {
                TrackingHelper.getInstance().trackEvent(getActivity(), "social_sharing", "twitter", "share." + this.shareData.getSource(), null);
            }
        }
        Intent serviceIntent = new Intent(getActivity(), SharingService.class);
        serviceIntent.putExtra("intent_extra_sharing_options", this.shareOptions);
        serviceIntent.putExtra("intent_extra_sharing_data", this.shareData);
        serviceIntent.putExtra("intent_extra_task", 2);
        // The extra is left out when no response is held.
        if (this.socialMediaResponse != null) {
            serviceIntent.putExtra("intent_extra_combined_social_media_response", this.socialMediaResponse);
        }
        Toast.makeText(getActivity(), Strings.sharing_started, Toast.LENGTH_SHORT).show();
        getActivity().startService(serviceIntent);
        getActivity().finish();
    }

    // Facebook-login users get a non-cancelable dialog whose button is handled by
    // LayoutChangeListener. Others get an AlertDialogFragment tagged "auth-error-dialog".
    final void showAuthError() {
        Dialog dialog;
        if (ViewModel.getInstance().getSettingsViewModel().getUserSettings().isFacebookLogin()) {
            dialog = DialogHelper.createDialog(getActivity(), getString(Strings.facebook_login_error_title), getString(Strings.facebook_login_error_message), getString(android.R.string.ok), new LayoutChangeListener(this));
            dialog.setCancelable(false);
            DialogHelper.showDialog(getActivity(), dialog);
            return;
        }
        String title = getString(Strings.auth_error_title);
        String message = getString(Strings.auth_error_message);
        AlertDialogFragment.newInstance(0, title, message, getString(Strings.auth_error_button), null, true).show(getFragmentManager(), "auth-error-dialog");
    }

    // Starts the configured login activity by class name, with relogin set. CLEAR_TOP together
    // with SINGLE_TOP reuses an existing instance and removes the activities above it. Any
    // failure, such as an unknown class name, is logged and not thrown.
    final void returnToLogin() {
        try {
            TrackingHelper.getInstance().trackScreen("Start");
            Class cls = Class.forName(ApplicationStatus.getInstance().getProjectConfiguration().getLoginActivityInfo().getClassName());
            Intent intent = new Intent(getActivity(), cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("relogin", true);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            AppLog.errorWithThrowable("SharingFragment", e.getMessage(), e);
        }
    }

    // Keeps showStats in step with the Facebook switch. Turning it on shows the feeling target
    // when showMap allows it and starts a login if no session is open; FacebookLoginCallback then
    // sets the switch from the result. Turning it off hides the target and its overlay.
    final void onFacebookToggled() {
        if (this.facebookSwitch.isChecked()) {
            this.shareOptions.showStats = true;
            if (this.shareOptions.showMap) {
                this.targetContainer.setVisibility(View.VISIBLE);
            }
            if (!FacebookHelper.isSessionOpen(getActivity())) {
                FacebookHelper.login(getActivity(), this.facebookLoginListener);
            }
        } else {
            this.shareOptions.showStats = false;
            this.targetContainer.setVisibility(View.GONE);
            hideOverlay();
        }
        this.charLimitFilter.updateCounter(this.messageEditText.getText().length());
    }

    // Fades the overlay in and hides the target icon and label beneath it. The visibility check
    // stops a second call from restarting the animation.
    final void showOverlay() {
        if (this.overlayView.getVisibility() != View.VISIBLE) {
            this.overlayView.setVisibility(View.VISIBLE);
            this.targetLabel.setVisibility(View.INVISIBLE);
            this.targetIcon.setVisibility(View.INVISIBLE);
            this.overlayView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
    }

    final void hideOverlay() {
        if (this.overlayView.getVisibility() != View.INVISIBLE) {
            int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            AnimationSet collapse = new AnimationSet(false);
            // Shrinks to half size toward the left edge, centred vertically, with a slight wind-up
            // from AnticipateInterpolator.
            ScaleAnimation scaleDown = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleDown.setInterpolator(new AnticipateInterpolator(1.5f));
            collapse.addAnimation(scaleDown);
            collapse.addAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            collapse.setDuration((long) duration);
            // Set to INVISIBLE before the animation starts, so repeated calls return early and
            // RevealButtonsRunnable sees the hidden state.
            this.overlayView.setVisibility(View.INVISIBLE);
            this.overlayView.startAnimation(collapse);
            // The reveal runs once the collapse has finished. If showOverlay ran in the meantime,
            // the runnable finds the overlay visible and does nothing.
            this.sendButton.postDelayed(new RevealButtonsRunnable(this, duration), (long) duration);
        }
    }
}
