package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.common.Strings;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.ApiClient;
import com.dradatro.android.webservice.callback.ResultCallback;

/**
 * This is a <code>NetworkListener</code> which represents the
 * <code>login</code> V2 <code>NetworkRequest</code>. It is responsible
 * for processing such a request, moreover handling its data, storing
 * the access token and furthermore mapping potential errors to dialog resources.
 */
public abstract class LoginV2NetworkListener implements ResultCallback {

  /**
   * Responses of any other type are ignored, and onLoginSuccess is not called for them.
   */
  @Override
  public void onSuccess(int responseCode, Object pResponse) {
    // handle the LoginV2Response
    if (pResponse instanceof LoginV2Response) {
      LoginV2Response loginResponse = (LoginV2Response) pResponse;
      // A missing registered flag counts as not registered.
      boolean isRegistered = loginResponse.getMe().getRegistered() != null && loginResponse.getMe().getRegistered();
      // store access token
      ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().webserviceAccessToken.set(loginResponse.getAccessToken());
      // The token is stored in the settings and in the client before the subclass hook runs, so
      // requests made from onLoginSuccess already carry it.
      ApiClient.setAccessToken(loginResponse.getAccessToken());
      // process remaining work in subclass
      onLoginSuccess(loginResponse, isRegistered);
    }
  }

  /**
   * The error body is only parsed for 403 with a message. Every other case, and a body that does
   * not parse, passes a freshly created, empty response object.
   */
  @Override
  public void onError(int responseCode, Exception pException, String pErrorMessage) {
    LoginV2Response response = new LoginV2Response();
    if ((pErrorMessage != null) && (responseCode == 403)) {
      // deserialize errorResponse
      LoginV2Response errorResponse = WebserviceRequestFactory.unmarshall(pErrorMessage, LoginV2Response.class);
      if (errorResponse != null) {
        response = errorResponse;
      }
    }
    int titleId = Strings.errorTitle;
    int messageId = Strings.errorGeneric;
    switch (responseCode) {
      // 401 and -500 both map to the login failed message. 403 gets the forbidden message, 402
      // payment required, and anything else the generic message.
      case 401:
      case -500:
        messageId = Strings.errorLoginFailed;
        break;
      case 403:
        titleId = Strings.errorTitle;
        messageId = Strings.errorForbidden;
        break;
      case 402:
        messageId = Strings.errorPaymentRequired;
        break;
      default:
        break;
    }
    onLoginError(titleId, messageId, responseCode, response);
  }

  /**
   * This method is called, if the login succeeded.
   *
   * @param pResponse    The login response received.
   * @param isRegistered Whether the user was registered.
   */
  public abstract void onLoginSuccess(LoginV2Response pResponse, boolean isRegistered);

  /**
   * This method is called, if the login failed.
   *
   * @param pTitle           The title of the error.
   * @param pMessage         The message of the error.
   * @param httpResponseCode The response code of the failed request.
   * @param pLoginResponse   The login response received.
   */
  public abstract void onLoginError(int pTitle, int pMessage, int httpResponseCode, LoginV2Response pLoginResponse);
}
