/*
 * Sends the routes timestamp given at construction in a MeRequest and parses the reply into a
 * MeResponse, the type MeNetworkListener applies.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;

import com.dradatro.android.webservice.JsonMarshaller;

final class MeCall implements JsonMarshaller<MeRequest, MeResponse> {
  /**
   * The boxed Long goes into the request unchanged, so a null here is sent as null.
   */
  final Long routesUpdatedAt;

  MeCall(Long pLastCall) {
    routesUpdatedAt = pLastCall;
  }

  @Override
  public MeResponse parseResponse(String pRes) {
    MeResponse response = WebserviceRequestFactory.unmarshall(pRes, MeResponse.class);
    return response;
  }

  @Override
  public MeRequest buildRequest(Object... pParams) {
    MeRequest request = new MeRequest();
    request.setRoutesUpdatedAt(routesUpdatedAt);
    return request;
  }
}
