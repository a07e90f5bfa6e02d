/*
 * Marshaller for the email and password login. The credentials given at construction go into a
 * LoginUserRequest, and the reply is parsed into LoginUserResponse, the type LoginNetworkListener
 * handles.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import com.dradatro.android.webservice.JsonMarshaller;

final class LoginUserCall implements JsonMarshaller<LoginUserRequest, LoginUserResponse> {
  final String email;
  final String password;

  LoginUserCall(String pEmail, String pPassword) {
    email = pEmail;
    password = pPassword;
  }

  @Override
  public LoginUserRequest buildRequest(Object... pParams) {
    LoginUserRequest request = new LoginUserRequest();
    request.setEmail(email);
    request.setPassword(password);
    return request;
  }

  @Override
  public LoginUserResponse parseResponse(String pResponseBody) {
    // A null, empty or unreadable body gives null rather than an exception, since unmarshall
    // catches and logs Gson failures.
    LoginUserResponse response = WebserviceRequestFactory.unmarshall(pResponseBody, LoginUserResponse.class);
    return response;
  }
}
