/*
 * Republishes the library's generated string ids as int constants. Screens and callbacks pass
 * these ids around and resolve them with getString or as dialog texts. Each value is read from R
 * when the class initializes, so it is the id of the current build, not a text. BaseLoginActivity
 * shows the use: login is the button label of its conflict dialog, and its login error callback
 * receives title and message ids that it resolves through getString.
 */
package com.dradatro.android.common;

/**
 * String resource ids of the shared library.
 */
public final class Strings
{
	/**
	 * Every field here has the same name as its resource, so a constant and its string can be
	 * found under one name.
	 */
	public static final int ACTION_RETRY = R.string.ACTION_RETRY;
	public static final int ACTION_VIEW = R.string.ACTION_VIEW;
	public static final int FACEBOOK = R.string.FACEBOOK;
	public static final int NO_CONNECTION_TEXT = R.string.NO_CONNECTION_TEXT;
	public static final int registration_additions = R.string.registration_additions;
	/**
	 * NO_CONNECTION_TEXT and SERVER_ERROR_TEXT are separate resource ids from no_network and
	 * errorGeneric below.
	 */
	public static final int SERVER_ERROR_TEXT = R.string.SERVER_ERROR_TEXT;
	public static final int SHARED_ON = R.string.SHARED_ON;
	public static final int SHARING_FAILED_ON = R.string.SHARING_FAILED_ON;
	public static final int SHARING_FAILED_TITLE = R.string.SHARING_FAILED_TITLE;
	public static final int SHARING_NOTIFICATION_TITLE = R.string.SHARING_NOTIFICATION_TITLE;
	public static final int SHARING_PROGRESS = R.string.SHARING_PROGRESS;
	public static final int SHARING_SUCCESS_TITLE = R.string.SHARING_SUCCESS_TITLE;
	public static final int terms_of_service_text = R.string.terms_of_service_text;
	public static final int TWITTER = R.string.TWITTER;
	public static final int auth_error_button = R.string.auth_error_button;
	public static final int auth_error_message = R.string.auth_error_message;
	public static final int auth_error_title = R.string.auth_error_title;
	public static final int avatarSelectionCanceled = R.string.avatarSelectionCanceled;
	public static final int cancel = R.string.cancel;
	public static final int character_limit_exceeded = R.string.character_limit_exceeded;
	public static final int characters_left = R.string.characters_left;
	public static final int chooseImageTitle = R.string.chooseImageTitle;
	public static final int cropFailedMessage = R.string.cropFailedMessage;
	public static final int errorDialogButton = R.string.errorDialogButton;
	public static final int errorDialogTitle = R.string.errorDialogTitle;
	public static final int errorForbidden = R.string.errorForbidden;
	public static final int errorGeneric = R.string.errorGeneric;
	public static final int errorLoginFailed = R.string.errorLoginFailed;
	/**
	 * These are resource ids like the rest. Nothing in this class maps a server code to them.
	 */
	public static final int errorMessageCode460 = R.string.errorMessageCode460;
	public static final int errorMessageCodeMinus500 = R.string.errorMessageCodeMinus500;
	public static final int errorMessageDefault = R.string.errorMessageDefault;
	public static final int errorPaymentRequired = R.string.errorPaymentRequired;
	public static final int errorTitle = R.string.errorTitle;
	public static final int error_birthday = R.string.error_birthday;
	public static final int error_email = R.string.error_email;
	public static final int error_first_name = R.string.error_first_name;
	public static final int error_gender = R.string.error_gender;
	public static final int error_invalid_email = R.string.error_invalid_email;
	public static final int error_last_name = R.string.error_last_name;
	public static final int error_password_length = R.string.error_password_length;
	/**
	 * There are two Facebook app id strings. ProjectConfiguration.usesPrimaryFacebookApp, which
	 * returns true by default, tells which of the two applies.
	 */
	public static final int facebook_app_id_primary = R.string.facebook_app_id_primary;
	public static final int facebook_app_id_secondary = R.string.facebook_app_id_secondary;
	public static final int facebook_login_error_message = R.string.facebook_login_error_message;
	public static final int facebook_login_error_title = R.string.facebook_login_error_title;
	/**
	 * feelingLabel1 to feelingLabel5 use the same numbering as DrawableRes.feelingIcon1 to
	 * feelingIcon5.
	 */
	public static final int feelingLabel1 = R.string.feelingLabel1;
	public static final int feelingLabel2 = R.string.feelingLabel2;
	public static final int feelingLabel3 = R.string.feelingLabel3;
	public static final int feelingLabel4 = R.string.feelingLabel4;
	public static final int feelingLabel5 = R.string.feelingLabel5;
	public static final int forgot_mode_submit = R.string.forgot_mode_submit;
	public static final int forgot_mode_toggle = R.string.forgot_mode_toggle;
	public static final int forgot_password = R.string.forgot_password;
	/**
	 * Unit names for both systems. ProjectConfiguration.isMetricUnits tells which system the app
	 * uses.
	 */
	public static final int imperialUnit = R.string.imperialUnit;
	/**
	 * Also the button label that BaseLoginActivity.showConflictDialog passes to its choice dialog.
	 */
	public static final int login = R.string.login;
	public static final int metricUnit = R.string.metricUnit;
	public static final int no_network = R.string.no_network;
	public static final int ok = R.string.ok;
	public static final int photoLoadFailedMessage = R.string.photoLoadFailedMessage;
	public static final int photoLoadedMessage = R.string.photoLoadedMessage;
	public static final int sharing_started = R.string.sharing_started;
	public static final int sharing_subject = R.string.sharing_subject;
	public static final int switchBubbleMessage = R.string.switchBubbleMessage;
	public static final int switchBubbleTitle = R.string.switchBubbleTitle;
	public static final int terms_and_conditions = R.string.terms_and_conditions;
	public static final int whats_new = R.string.whats_new;
	public static final int facebook_invite_message = R.string.facebook_invite_message;
}
