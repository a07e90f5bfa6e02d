/*
 * Runs the login screen: a pager of optional welcome-tour pages followed by the login choice and
 * the email login, with a sign-up form shown over the pager. It also holds the callbacks of every
 * login route. Facebook, Google, email credentials and registration each show progress and then
 * call the web service. A successful web service login stores the user, fetches the profile
 * through BaseLoginCallback, and the post-login flow runs on the UI thread. Many methods are
 * reached from network callbacks, so they post their view changes with runOnUiThread. The page
 * list is fixed in onCreate.
 */
package com.dradatro.android.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;
import at.dradatro.server.comm.resources.data.settings.AppSettings;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.facebook.MeListener;
import com.dradatro.android.common.facebook.FacebookMeResponse;
import com.dradatro.android.common.googleplus.GooglePlusHelper;
import com.dradatro.android.common.ui.fragments.BenefitFragment;
import com.dradatro.android.common.ui.fragments.CredentialsCallback;
import com.dradatro.android.common.ui.fragments.EmailLoginFragment;
import com.dradatro.android.common.ui.fragments.LoginActionListener;
import com.dradatro.android.common.ui.fragments.LoginFragment;
import com.dradatro.android.common.ui.fragments.PageListener;
import com.dradatro.android.common.ui.fragments.SignUpFragment;
import com.dradatro.android.common.ui.fragments.WelcomeFragment;
import com.dradatro.android.common.ui.login.RegistrationListener;
import com.dradatro.android.common.ui.login.RegistrationManager;
import com.dradatro.android.common.util.webservice.LoginV2NetworkListener;
import com.dradatro.android.common.util.webservice.WebserviceRequestFactory;
import com.dradatro.android.common.values.IntPair;
import com.dradatro.android.common.values.IntTriple;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.ApiClient;
import com.dradatro.android.webservice.LoginProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the login pages: the welcome tour (the project's drawer sections: IntTriple pages are
 * welcome pages, IntPair pages benefits), the choice of login, and the email login. Sign-up shows
 * over the pages. Every login ends in the web service's login and then the post-login flow.
 */
public class BaseLoginActivity extends SherlockFragmentActivity implements LoginActionListener, CredentialsCallback, RegistrationListener {

    /**
     * Taken from the shared view model when the activity object is constructed, so ViewModel must
     * already hold its settings by then. The web service login callback writes the logged-in user
     * into it.
     */
    final User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
    final AccountHelper accountHelper = new AccountHelper();
    final MeListener meListener = new FacebookSessionCallback(this);

    LoginPagerAdapter pagerAdapter;
    ViewPager pager;
    ProgressBar progressBar;
    TextView progressLabel;
    BackgroundView backgroundView;
    View signUpContainer;

    /**
     * Set in onCreate. It is true only when the project has drawer sections and the tour has not
     * been seen yet.
     */
    boolean welcomeTourEnabled;
    boolean parallaxEnabled = false;
    float pageWidth;
    float parallaxOffsetY;
    /**
     * Whether the post-login flow opens the main screen.
     */
    boolean showWelcome = true;
    /**
     * Set by showProgress and cleared by clearLoginState. The static setLoginInProgress takes the
     * activity as an argument, so code holding only a reference can change it.
     */
    boolean loginInProgress;

    /**
     * onMeLoaded reads its id and email, so it must be set before that call.
     */
    FacebookMeResponse facebookMe;
    AppSettings appSettings;
    /**
     * Created only when Google login starts, which is why onActivityResult checks it for null.
     */
    private GooglePlusHelper googlePlusHelper;

    static void setLoginInProgress(BaseLoginActivity activity, boolean inProgress) {
        activity.loginInProgress = inProgress;
    }

    /**
     * Hands a page its scroll offset; -1 is no page.
     */
    static void updateIndicators(BaseLoginActivity activity, int page, float offset) {
        // Example: page -1 does nothing. Page 2 looks up the fragment the pager tagged for
        // position 2 and passes the offset if that fragment implements PageListener; a page not
        // yet added gives null and is skipped.
        if (page >= 0) {
            Fragment fragment = activity.pagerAdapter.getFragment(activity.getSupportFragmentManager(), page);
            if (fragment instanceof PageListener) {
                ((PageListener) fragment).onPageScrolled(page, offset);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonLayouts.activity_login);
        pager = (ViewPager) findViewById(CommonIds.login_pager);
        progressBar = (ProgressBar) findViewById(CommonIds.login_progress);
        progressLabel = (TextView) findViewById(CommonIds.login_progress_label);
        backgroundView = new BackgroundView(findViewById(CommonIds.login_background));
        signUpContainer = findViewById(CommonIds.login_signup_container);
        findViewById(CommonIds.login_sign_up_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSignUp();
            }
        });

        // getWhatsNewProvider must not return null here. A null or empty section list only
        // disables the tour.
        List<?> sections = ApplicationStatus.getInstance().getProjectConfiguration().getWhatsNewProvider().getDrawerSections();
        // Example: three sections with hasSeenWelcomeTour false give three tour pages before the
        // two login pages. Once the tour has been seen, the pager holds only the two login pages.
        welcomeTourEnabled = sections != null && !sections.isEmpty() && !ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().hasSeenWelcomeTour.get();
        List<Fragment> pages = new ArrayList<Fragment>();
        if (welcomeTourEnabled) {
            for (Object section : sections) {
                // Sections must be IntTriple or IntPair, because every section that is not an
                // IntTriple is cast to IntPair.
                pages.add(section instanceof IntTriple ? WelcomeFragment.newInstance((IntTriple) section) : BenefitFragment.newInstance((IntPair) section));
            }
        }
        // The login choice and then the email login are always appended last. getDradatroPageIndex
        // and the count minus two in showLoginScreen both rely on this.
        pages.add(LoginFragment.newInstance(true));
        pages.add(EmailLoginFragment.newInstance());
        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), pages, new Indicator((TextView) findViewById(CommonIds.login_indicator)));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new LoginPageChangeListener(this));
        pager.setPageTransformer(false, new NoOpPageTransformer(this));

        // Requested on every create, including after recreation. The answer goes to
        // AppSettingsCallback with this activity.
        ApiClient.fetchAppSettings(WebserviceRequestFactory.createAppSettingsRequest(), new AppSettingsCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to Facebook first and then to Google sign-in, which exists only after
        // onGoogleLogin has run.
        FacebookHelper.onActivityResult(this, requestCode, resultCode, data);
        if (googlePlusHelper != null) {
            googlePlusHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sign-up form and leaves the activity only when no form is
        // showing.
        if (signUpContainer.getVisibility() == View.VISIBLE) {
            signUpContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    void applyAppSettings(AppSettings settings) {
        appSettings = settings;
    }

    void clearLoginState() {
        // Used by the registration and web service login error paths to clear the flag and hide
        // the progress views.
        setLoginInProgress(this, false);
        hideProgress();
    }

    void showProgress() {
        // The flag is set at once on the calling thread, while the views change later on the UI
        // thread.
        setLoginInProgress(this, true);
        runOnUiThread(new ShowProgressRunnable(this));
    }

    void hideProgress() {
        runOnUiThread(new HideProgressRunnable(this));
    }

    void showAlert(String title, String message) {
        runOnUiThread(new ShowAlertRunnable(this, title, message));
    }

    void showErrorMessage(String message) {
        runOnUiThread(new ShowToastRunnable(this, message));
    }

    /**
     * Offers the login with the provider that already holds the email.
     */
    void showConflictDialog(String title, String message, String email, String[] providers) {
        ((EmailLoginFragment) pagerAdapter.getItem(pagerAdapter.getDradatroPageIndex())).setEmail(email);
        // The email was just put into the email login page. The first provider is passed as the
        // preselected choice, or null when the array is null or empty, and Strings.login is the
        // button.
        runOnUiThread(new ShowChoiceDialogRunnable(this, title, message, Strings.login, providers, providers != null && providers.length > 0 ? providers[0] : null));
    }

    void showLoginScreen() {
        hideProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Count minus two is the login choice page, just before the email login. Example:
                // with three tour pages the count is 5, which gives page 3.
                pager.setCurrentItem(pagerAdapter.getCount() - 2);
            }
        });
    }

    /**
     * The email has an account: back to the login form, asking for the password.
     */
    void showPasswordPrompt() {
        hideProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Leaves forgot-password mode so the password field shows again, then focuses the
                // first empty field.
                EmailLoginFragment login = (EmailLoginFragment) pagerAdapter.getItem(pagerAdapter.getDradatroPageIndex());
                login.exitForgotMode();
                login.focusFirstEmptyField();
            }
        });
    }

    /**
     * The email has no account: the sign-up form.
     */
    void showRegisterPrompt() {
        hideProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onSignUp touches views and the fragment manager, so it is posted to the UI
                // thread.
                onSignUp();
            }
        });
    }

    void performLogin() {
        // Called directly rather than posted, so it must run on the UI thread.
        pager.setCurrentItem(pagerAdapter.getDradatroPageIndex());
        ((EmailLoginFragment) pagerAdapter.getItem(pagerAdapter.getDradatroPageIndex())).focusFirstEmptyField();
    }

    void startPostLoginFlow() {
        // May be reached from network callbacks, so the finishing work is posted to the UI thread.
        runOnUiThread(new FinishLoginRunnable(this));
    }

    void onLoginSuccess() {
        // RESULT_OK is set before the post-login flow, so a caller that started this activity for
        // a result sees success.
        setResult(RESULT_OK);
        startPostLoginFlow();
    }

    void loginWithFacebook() {
        showProgress();
        FacebookHelper.login(this, new FacebookLoginCallback(this));
    }

    /**
     * Facebook told who the user is: log in to the web service with the Facebook token.
     */
    void onMeLoaded() {
        // Facebook users log in with their Facebook id and token. The callback gets the Facebook
        // email, an empty password and login type 2, so it stores the Facebook token instead of
        // email credentials.
        ApiClient.loginV2(LoginProvider.Facebook, WebserviceRequestFactory.createLoginV2Request(this, String.valueOf(facebookMe.getId()), FacebookHelper.getAccessToken()),
                new WebServiceLoginCallback(facebookMe.getEmail(), "", 2));
    }

    @Override
    public void onGoogleLogin() {
        showProgress();
        googlePlusHelper = new GooglePlusHelper(this);
        googlePlusHelper.signIn(new GoogleLoginCallback(this));
    }

    @Override
    public void onFacebookLogin() {
        loginWithFacebook();
    }

    @Override
    public void onSignUp() {
        // The sign-up fragment is added only once; later calls reuse it and only show the
        // container again.
        if (getSupportFragmentManager().findFragmentById(CommonIds.login_signup_fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(CommonIds.login_signup_fragment, SignUpFragment.newInstance()).commit();
        }
        signUpContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Log in later: back to where the user came from.
     */
    @Override
    public void onLater() {
        finish();
    }

    /**
     * Try the app without an account: its main screen.
     */
    @Override
    public void onTryApp() {
        try {
            // The main activity is looked up by name from the project's provider. An unknown class
            // is reported through showErrorMessage, and the activity finishes in either case.
            startActivity(new Intent(this, Class.forName(ApplicationStatus.getInstance().getProjectConfiguration().getWhatsNewProvider().getMainActivityClassName())));
        } catch (ClassNotFoundException e) {
            showErrorMessage(e.getMessage());
        }
        finish();
    }

    /**
     * Forgot password: whether the email has an account decides what is shown next.
     */
    @Override
    public void onEmail(String email) {
        showProgress();
        ApiClient.checkUserExists(WebserviceRequestFactory.createCheckUserExistRequest(email, 0), new CheckUserExistCallback(this));
    }

    @Override
    public void onCredentials(String email, String password) {
        showProgress();
        // Login type 1 marks email credentials. On success, the callback stores the email and
        // password and builds the login marshaller from them.
        ApiClient.loginV2(LoginProvider.Dradatro, WebserviceRequestFactory.createLoginV2Request(this, email, password), new WebServiceLoginCallback(email, password, 1));
    }

    void submitSignUp() {
        SignUpFragment signUp = (SignUpFragment) getSupportFragmentManager().findFragmentById(CommonIds.login_signup_fragment);
        // Invalid input sends no request and shows no progress.
        if (signUp.validate()) {
            RegisterUserRequest request = new RegisterUserRequest();
            request.setEmail(signUp.getEmail());
            request.setPassword(signUp.getPassword());
            request.setFirstName(signUp.getFirstName());
            request.setLastName(signUp.getLastName());
            request.setGender(signUp.getGender());
            request.setBirthday(signUp.getBirthdayMillis());
            RegistrationManager registrationManager = new RegistrationManager(this);
            registrationManager.setRegisterUserRequest(request);
            // An avatar is attached only when its path is non-null and non-empty.
            if (signUp.getAvatarFilePath() != null && signUp.getAvatarFilePath().length() > 0) {
                registrationManager.setAvatarPath(signUp.getAvatarFilePath());
            }
            registrationManager.setListener(this);
            showProgress();
            // Progress shows before register, and the manager reports back to this listener
            // through onRegistrationComplete or onRegistrationFailed.
            registrationManager.register();
        }
    }

    @Override
    public void onRegistrationFailed() {
        clearLoginState();
    }

    @Override
    public void onRegistrationComplete() {
        // A completed registration counts as a login: the result is set to OK and the post-login
        // flow runs.
        onLoginSuccess();
    }

    /**
     * Stores who logged in, then fetches the profile; errors show as an alert.
     */
    final class WebServiceLoginCallback extends LoginV2NetworkListener {
        final String email;
        final String password;
        final int loginType;

        WebServiceLoginCallback(String email, String password, int loginType) {
            this.email = email;
            this.password = password;
            this.loginType = loginType;
        }

        @Override
        public void onLoginSuccess(LoginV2Response response, boolean isRegistered) {
            // The server's id is cast to long before it is stored.
            user.id.set((long) response.getMe().getId());
            user.email.set(email);
            user.password.set(password);
            user.loginType.set(loginType);
            user.setUserData(response.getMe());
            // Type 1 is the email login, whose credentials feed the login marshaller. Any other
            // type, such as 2 from Facebook, stores the Facebook token and its expiry instead.
            if (loginType == 1) {
                ApiClient.setRtLoginMarshaller(WebserviceRequestFactory.createLoginRequest(email, password));
            } else {
                user.fbAccessToken.set(FacebookHelper.getAccessToken());
                user.fbAccessTokenExpirationTime.set(FacebookHelper.getExpirationTime());
            }
            // The profile request goes out only after the user is stored. Its answer goes to
            // BaseLoginCallback with this activity.
            ApiClient.fetchMe(WebserviceRequestFactory.createMeRequest(0L), new BaseLoginCallback(BaseLoginActivity.this));
        }

        @Override
        public void onLoginError(int title, int message, int httpResponseCode, LoginV2Response loginResponse) {
            // title and message arrive as string resource ids and are resolved here with
            // getString.
            clearLoginState();
            showAlert(getString(title), getString(message));
        }
    }

    /**
     * The pages; the last one is the email login.
     */
    static final class LoginPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> pages;
        private final Indicator indicator;

        LoginPagerAdapter(FragmentManager fragmentManager, List<Fragment> pages, Indicator indicator) {
            super(fragmentManager);
            this.pages = pages;
            this.indicator = indicator;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        /**
         * The email login is always the last page, however many tour pages come before it.
         */
        int getDradatroPageIndex() {
            return pages.size() - 1;
        }

        Indicator getIndicator() {
            return indicator;
        }

        /**
         * The page's fragment once the pager has added it, else null.
         */
        Fragment getFragment(FragmentManager fragmentManager, int position) {
            // Relies on FragmentPagerAdapter's tag format android:switcher:<pager id>:<position>.
            // That format matches while getItemId keeps its default of returning the position.
            return fragmentManager.findFragmentByTag("android:switcher:" + CommonIds.login_pager + ":" + position);
        }
    }

    /**
     * Names the provider of the email login.
     */
    static final class Indicator {
        private final TextView view;

        Indicator(TextView view) {
            this.view = view;
        }

        void show() {
            view.setVisibility(View.VISIBLE);
        }

        void hide() {
            view.setVisibility(View.GONE);
        }

        void setProvider(String provider) {
            view.setText(provider);
        }
    }

    /**
     * The background behind the pages, moved as they scroll.
     */
    static final class BackgroundView {
        private final View view;

        BackgroundView(View view) {
            this.view = view;
        }

        void setOffsetX(float offsetX) {
            // Translation moves only where the view is drawn; its layout position stays the same.
            view.setTranslationX(offsetX);
        }

        void setOffsetY(float offsetY) {
            view.setTranslationY(offsetY);
        }
    }

    /**
     * The stored account.
     */
    final class AccountHelper {
        /**
         * Empty: the sign-up form shows the default avatar for the gender.
         */
        String getDefaultAvatarUrl() {
            return "";
        }

        void clearSession() {
            // Resets the user, then drops the API access token, the stored web service token and
            // the active Facebook session.
            user.resetUser();
            ApiClient.setAccessToken(null);
            ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().webserviceAccessToken.set("");
            FacebookHelper.closeActiveSession();
        }
    }
}
