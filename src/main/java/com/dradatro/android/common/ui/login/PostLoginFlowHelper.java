/*
 * Runs after a login. It lets the project configuration react, then opens the main activity, the
 * what's-new screen and the registration additions screen as needed. On API 11 and newer it starts
 * them directly, in that order; on older devices it starts only the last one and passes the rest
 * along as a "parentActivityList" of class names. Each activity in that chain calls
 * readParentActivities to pop its parent, then navigateToParentActivity to start it with the
 * remaining list.
 */
package com.dradatro.android.common.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ProjectInfo;
import com.dradatro.android.common.ui.activities.RegistrationAdditionsActivity;
import com.dradatro.android.common.ui.activities.WhatsNewActivity;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PostLoginFlowHelper {

    private final Activity activity;
    private ArrayList<String> parentActivities;
    private Class<?> parentActivityClass = null;

    public PostLoginFlowHelper(Activity activity) {
        this.activity = activity;
    }

    public void readParentActivities() {
        // Pops the last class name as this activity's parent. For example, [Main, WhatsNew] gives
        // WhatsNew as the parent and leaves [Main] to pass on.
        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey("parentActivityList")) {
            try {
                parentActivities = activity.getIntent().getExtras().getStringArrayList("parentActivityList");
                if (!parentActivities.isEmpty()) {
                    parentActivityClass = Class.forName(parentActivities.get(parentActivities.size() - 1));
                    parentActivities.remove(parentActivities.size() - 1);
                }
            } catch (ClassNotFoundException e) {
            }
        }
    }

    public void navigateToParentActivity() {
        // Does nothing unless readParentActivities found a parent first.
        if (parentActivityClass != null) {
            Intent intent = new Intent(activity, parentActivityClass);
            intent.putStringArrayListExtra("parentActivityList", parentActivities);
            activity.startActivity(intent);
        }
    }

    public void start(boolean consecutiveLogin) {
        // Called first, so the configuration has reacted to the login before any screen is chosen.
        ApplicationStatus.getInstance().getProjectConfiguration().onPostLogin(activity);
        ProjectInfo projectInfo = ApplicationStatus.getInstance().getProjectConfiguration().getWhatsNewProvider();
        boolean userLoggedIn = ApplicationStatus.getInstance().getProjectConfiguration().getUser().isUserLoggedIn();
        // isUpdateDetected also updates the stored version settings, so it runs once per call.
        boolean showWhatsNew = isUpdateDetected() && projectInfo.getWhatsNewItems() != null && !projectInfo.getWhatsNewItems().isEmpty();
        // Registration additions are shown only to a logged-in user, and only when the project
        // enables them and has at least one.
        boolean showRegistrationAdditions = userLoggedIn && projectInfo.isRegistrationAdditionsEnabled() && !projectInfo.getRegistrationAdditions().isEmpty();

        Class<?> mainActivityClass = null;
        try {
            mainActivityClass = Class.forName(projectInfo.getMainActivityClassName());
        } catch (ClassNotFoundException e) {
            Log.e(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(),
                    "PostLoginFlowHelper::start, cannot find main activity class " + projectInfo.getMainActivityClassName());
        }

        // Without a resolvable main activity class, neither branch runs and no screen is started.
        if (mainActivityClass != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Starting the activities one after another puts the last one on top, so the user sees
            // registration additions first, then what's new, then the main activity.
            if (consecutiveLogin) {
                Intent mainActivity = new Intent(activity, mainActivityClass);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.putExtra("consecutiveLogin", true);
                activity.startActivity(mainActivity);
            }
            if (showWhatsNew) {
                activity.startActivity(new Intent(activity, WhatsNewActivity.class));
            }
            if (showRegistrationAdditions) {
                activity.startActivity(new Intent(activity, RegistrationAdditionsActivity.class));
            }
        } else if (mainActivityClass != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ArrayList<String> parentActivities = new ArrayList<String>();
            if (consecutiveLogin) {
                parentActivities.add(mainActivityClass.getName());
            }
            if (showWhatsNew) {
                parentActivities.add(WhatsNewActivity.class.getName());
            }
            if (showRegistrationAdditions) {
                parentActivities.add(RegistrationAdditionsActivity.class.getName());
            }
            // The last screen is started first and carries the rest. For example, [Main, WhatsNew,
            // RegAdditions] starts RegAdditions with [Main, WhatsNew].
            if (!parentActivities.isEmpty()) {
                Class<?> parentActivityClass = null;
                try {
                    parentActivityClass = Class.forName(parentActivities.get(parentActivities.size() - 1));
                    parentActivities.remove(parentActivities.size() - 1);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                Intent mainActivity = new Intent(activity, parentActivityClass);
                mainActivity.putStringArrayListExtra("parentActivityList", parentActivities);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.putExtra("consecutiveLogin", true);
                activity.startActivity(mainActivity);
            }
        }
    }

    private boolean isUpdateDetected() {

        // One market value always reports no update.
        if (ApplicationStatus.getInstance().getMarket().equals("BLACKBERRY"))
            return false;

        try {
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            int lastVersionCode = ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().versionCode.get();

            // Compares the stored version code with the installed one. Stored 5 and installed 7
            // sets isUpdate and returns true. Stored -1 and installed 7 stores 7 and returns
            // false. Equal codes fall through and return false.
            if (lastVersionCode < versionCode) {
                ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().isUpdate
                        .set(lastVersionCode != -1);
                if (!ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().isUpdate.get()) {
                    try {
                        ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().versionCode
                                .set(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }
}
