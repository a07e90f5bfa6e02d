/*
 * Builds a LoginFacebookUserRequest from a Facebook access token and parses the reply into
 * LoginUserResponse, the same response type the email login uses.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import com.dradatro.android.webservice.JsonMarshaller;

final class LoginFacebookCall implements JsonMarshaller<LoginFacebookUserRequest, LoginUserResponse> {
  final String accessToken;

  LoginFacebookCall(String pAccessToken) {
    accessToken = pAccessToken;
  }

  @Override
  public LoginFacebookUserRequest buildRequest(Object... pParams) {
    LoginFacebookUserRequest request = new LoginFacebookUserRequest();
    request.setAccessToken(accessToken);
    // The token type is always the fixed string OAuth2.0; only the token itself differs between
    // instances.
    request.setTokenType("OAuth2.0");
    return request;
  }

  @Override
  public LoginUserResponse parseResponse(String pResponseBody) {
    LoginUserResponse response = WebserviceRequestFactory.unmarshall(pResponseBody, LoginUserResponse.class);
    return response;
  }
}
