/*
 * Static helpers for share texts: an optional name prefix or capitalisation of a caption, label
 * and icon resource lookup for a feeling id from 1 to 5, and a short key for the package that
 * receives a share.
 */
package com.dradatro.android.common.sharing.util;

import com.dradatro.android.common.DrawableRes;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.Locale;

public class ShareHelper {

  public static String prefixWithUserName(String text, boolean prefixUserName) {

    if (prefixUserName) {

      User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
      // When the user is logged in, the first name and a space go in front, so "ran 5 km" becomes
      // "<first name> ran 5 km". Otherwise only the first character is upper-cased with Locale.US,
      // giving "Ran 5 km"; this path needs non-empty text, because substring(0, 1) throws on an
      // empty string.
      if (user.isUserLoggedIn()) {
        text = user.firstName.get() + " " + text;
      } else {
        text = text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1);
      }
    }
    return text;
  }

  public static int getFeelingLabelResId(int subjectiveFeelingId) {
    switch (subjectiveFeelingId) {
    case 1:
      return Strings.feelingLabel1;
    case 2:
      return Strings.feelingLabel2;
    case 3:
      return Strings.feelingLabel3;
    case 4:
      return Strings.feelingLabel4;
    case 5:
      return Strings.feelingLabel5;
    }
    // Ids outside 1 to 5 give 0, which Android never uses as a resource id.
    return 0;
  }

  public static int getFeelingIconResId(int subjectiveFeelingId) {
    switch (subjectiveFeelingId) {
    case 1:
      return DrawableRes.feelingIcon1;
    case 2:
      return DrawableRes.feelingIcon2;
    case 3:
      return DrawableRes.feelingIcon3;
    case 4:
      return DrawableRes.feelingIcon4;
    case 5:
      return DrawableRes.feelingIcon5;
    }
    return DrawableRes.feelingIconNone;
  }

  /**
   * Seven package names map to six short keys, with two sharing the mail key. Any other name is
   * returned unchanged, and null stays null.
   */
  public static String getShareTargetName(String packagename) {
    if (packagename == null) {
      return null;
    }
    if (packagename.equals("com.facebook.katana")) {
      packagename = "facebook";
    } else if (packagename.equals("com.whatsapp")) {
      packagename = "whatsapp";
    } else if (packagename.equals("com.twitter.android")) {
      packagename = "twitter";
    } else if (packagename.equals("com.google.android.apps.plus")) {
      packagename = "gplus";
    } else if (packagename.equals("com.google.android.gm") || packagename.equals("com.google.android.exchange")) {
      packagename = "mail";
    } else if (packagename.equals("com.android.mms")) {
      packagename = "sms";
    }
    return packagename;
  }
}
