/*
 * Puts an email and a Facebook user id into a CheckUserExistRequest and parses the reply into a
 * CheckUserExistResponse through the shared unmarshall helper.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

import com.dradatro.android.webservice.JsonMarshaller;

final class CheckUserExistCall implements JsonMarshaller<CheckUserExistRequest, CheckUserExistResponse> {
  final String email;
  final long fbUserId;

  CheckUserExistCall(String pEmail, long pFbUserId) {
    email = pEmail;
    fbUserId = pFbUserId;
  }

  @Override
  public CheckUserExistResponse parseResponse(String pR) {
    CheckUserExistResponse response = WebserviceRequestFactory.unmarshall(pR, CheckUserExistResponse.class);
    return response;
  }

  /**
   * The varargs are ignored. The request is built only from the final fields set at construction,
   * so one instance sends the same values each time.
   */
  @Override
  public CheckUserExistRequest buildRequest(Object... pParams) {
    CheckUserExistRequest request = new CheckUserExistRequest();
    request.setEmail(email);
    request.setFbUserId(fbUserId);
    return request;
  }
}
