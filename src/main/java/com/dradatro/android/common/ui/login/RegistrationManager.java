/*
 * Drives account creation as a chain of web calls. register sends the request;
 * RegisterUserCallback stores the new user id and calls registerWithFacebook to log in.
 * RegistrationCallback then calls registerWithEmail, which saves the credentials, optionally
 * uploads an avatar and fetches the user profile; RegistrationCompleteCallback finally tells the
 * listener. The callbacks reach back into the package-private fields userSettings, listener and
 * activity.
 */
package com.dradatro.android.common.ui.login;

import android.app.Activity;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;

import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.util.webservice.LoginNetworkListener;
import com.dradatro.android.common.util.webservice.WebserviceRequestFactory;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.ApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class RegistrationManager {

    final User userSettings;
    /**
     * Set it before register, since the failure paths in the callbacks call it.
     */
    RegistrationListener listener;
    Activity activity;
    private RegisterUserRequest registerUserRequest;
    private String avatarPath;
    private final LoginNetworkListener registrationCallback = new RegistrationCallback(this);

    public RegistrationManager(Activity activity) {
        userSettings = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
        this.activity = activity;
    }

    public void setRegisterUserRequest(RegisterUserRequest registerUserRequest) {
        this.registerUserRequest = registerUserRequest;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setListener(RegistrationListener listener) {
        this.listener = listener;
    }

    public void register() {
        // The request must be set first; it also supplies the email and password for the later
        // login and credential steps.
        if (registerUserRequest == null) {
            throw new IllegalArgumentException("registerUserRequest must not be null!");
        }

        ApiClient.registerUser(WebserviceRequestFactory.createRegisterRequest(registerUserRequest), new RegisterUserCallback(this));
    }

    private void deleteCachedAvatar() {
        // Takes the cached file and memory entry for the current avatar URL and removes both, so
        // the image is loaded again.
        File avatarCache = ImageLoader.getInstance().getDiskCache().get(userSettings.avatarUrl.get());
        if (avatarCache.exists()) {
            avatarCache.delete();
        }
        MemoryCacheUtils.removeFromCache(userSettings.avatarUrl.get(), ImageLoader.getInstance().getMemoryCache());
    }

    final void registerWithFacebook() {
        String accessToken = FacebookHelper.getAccessToken();
        // Logs in with the access token when FacebookHelper returns a non-empty one; otherwise it
        // uses the email and password from the registration request.
        if (accessToken != null && !accessToken.equalsIgnoreCase("")) {
            ApiClient.loginUser(null, WebserviceRequestFactory.createLoginFacebookRequest(accessToken), registrationCallback);
        } else {
            ApiClient.loginUser(WebserviceRequestFactory.createLoginRequest(registerUserRequest.getEmail(), registerUserRequest.getPassword()), null, registrationCallback);
        }
    }

    final void registerWithEmail() {
        userSettings.email.set(registerUserRequest.getEmail());
        userSettings.password.set(registerUserRequest.getPassword());

        if (avatarPath != null) {
            File file = new File(avatarPath);
            if (file.exists()) {
                // Points the avatar at the local file first and clears any cached image for that
                // URL; after the upload, AvatarUploadCallback replaces it with the server URL.
                userSettings.avatarUrl.set("file:///" + avatarPath);
                deleteCachedAvatar();
                uploadAvatar(file);
            }
        }
        // Runs whether or not an avatar was uploaded; its callback reports completion to the
        // listener.
        ApiClient.fetchMe(WebserviceRequestFactory.createMeRequest(0l),
                new RegistrationCompleteCallback(this));
    }

    private void uploadAvatar(File file) {
        // Uses the id stored by RegisterUserCallback.onSuccess.
        Long userId = userSettings.id.get();
        ApiClient.uploadAvatar(userId, WebserviceRequestFactory.createUploadAvatarRequest(file), new AvatarUploadCallback(this));
    }
}
