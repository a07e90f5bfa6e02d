/*
 * Wraps an authorization code and an access token in a ConnectMfpRequest and parses the reply into
 * a ConnectMfpResponse; a null, empty or unreadable body yields null.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpResponse;

import com.dradatro.android.webservice.JsonMarshaller;

final class ConnectMfpCall implements JsonMarshaller<ConnectMfpRequest, ConnectMfpResponse> {
  final String authorizationCode;
  final String accessToken;

  ConnectMfpCall(String pAuthorizationCode, String pAccessToken) {
    authorizationCode = pAuthorizationCode;
    accessToken = pAccessToken;
  }

  @Override
  public ConnectMfpResponse parseResponse(String pR) {
    ConnectMfpResponse response = WebserviceRequestFactory.unmarshall(pR, ConnectMfpResponse.class);
    return response;
  }

  @Override
  public ConnectMfpRequest buildRequest(Object... pParams) {
    // Both values go in exactly as given at construction; neither is checked for null or emptiness
    // here.
    ConnectMfpRequest request = new ConnectMfpRequest();
    request.setAuthorizationCode(authorizationCode);
    request.setAccessToken(accessToken);
    return request;
  }
}
