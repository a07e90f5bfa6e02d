/*
 * Passes an already filled RegisterUserRequest through unchanged and parses the reply into a
 * RegisterUserResponse. The factory creates this call only for a non-null request and returns null
 * otherwise.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;

import com.dradatro.android.webservice.JsonMarshaller;

final class RegisterUserCall implements JsonMarshaller<RegisterUserRequest, RegisterUserResponse> {
  /**
   * Held by reference, so changes the caller makes after construction are still sent.
   */
  final RegisterUserRequest request;

  RegisterUserCall(RegisterUserRequest pRequest) {
    request = pRequest;
  }

  @Override
  public RegisterUserRequest buildRequest(Object... pParams) {
    // the request object is already prepared
    return request;
  }

  @Override
  public RegisterUserResponse parseResponse(String pResponseBody) {
    RegisterUserResponse response = WebserviceRequestFactory.unmarshall(pResponseBody, RegisterUserResponse.class);
    return response;
  }
}
