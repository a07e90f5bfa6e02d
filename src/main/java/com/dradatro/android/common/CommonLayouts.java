/*
 * Republishes the library's generated layout ids as named constants, so callers reference layouts
 * through this class instead of R. Each field is read from R when the class initializes, so it
 * holds whatever id the resource build assigned. Several Java names differ from their resource
 * names; for example, drawerListItem maps to drawer_list_item and anchoredDialog to
 * anchored_dialog.
 */
package com.dradatro.android.common;

/**
 * Layout resource ids of the shared library.
 */
public final class CommonLayouts
{
	public static final int activity_change_avatar = R.layout.activity_change_avatar;
	/**
	 * BaseLoginActivity inflates this layout in onCreate and then finds its pager, progress,
	 * indicator and sign-up views through CommonIds.
	 */
	public static final int activity_login = R.layout.activity_login;
	public static final int activity_screen_text = R.layout.activity_screen_text;
	public static final int drawerListItem = R.layout.drawer_list_item;
	public static final int fragment_welcome_animation = R.layout.fragment_welcome_animation;
	public static final int imageTextListItem = R.layout.image_text_list_item;
	public static final int fragmentChangeAvatar = R.layout.fragment_change_avatar;
	public static final int fragment_benefit = R.layout.fragment_benefit;
	public static final int fragment_login = R.layout.fragment_login;
	public static final int fragment_login_email = R.layout.fragment_login_email;
	public static final int fragment_signup = R.layout.fragment_signup;
	public static final int fragment_welcome = R.layout.fragment_welcome;
	public static final int anchoredDialog = R.layout.anchored_dialog;
	public static final int dialogItem = R.layout.dialog_item;
	public static final int drawerActivity = R.layout.drawer_activity;
	public static final int bubbleView = R.layout.bubble_view;
	public static final int seekBarDialog = R.layout.seek_bar_dialog;
	public static final int whats_new_page = R.layout.whats_new_page;
	public static final int fragment_sharing = R.layout.fragment_sharing;
	public static final int activity_facebook_friends = R.layout.activity_facebook_friends;
}
