/*
 * Turns a ShareData into a combined social media post request and parses the reply. The ShareData
 * caption fills the post key and its parameters are passed on as they are; the parsed response
 * also keeps the raw body.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaRequest;

import com.dradatro.android.common.sharing.model.ShareData;
import com.dradatro.android.webservice.JsonMarshaller;

final class CombinedSocialMediaCall implements JsonMarshaller<CombinedSocialMediaRequest, CombinedSocialMediaPostResponse> {
  final ShareData sharingData;

  CombinedSocialMediaCall(ShareData pSharingData) {
    sharingData = pSharingData;
  }

  @Override
  public CombinedSocialMediaPostResponse parseResponse(String pString) {
    CombinedSocialMediaPostResponse response = WebserviceRequestFactory.unmarshall(pString, CombinedSocialMediaPostResponse.class);
    // The raw body is kept on the response next to the parsed fields; a body that does not parse
    // gives null.
    if (response != null) {
      response.setRawResponse(pString);
    }
    return response;
  }

  @Override
  public CombinedSocialMediaRequest buildRequest(Object... pParams) {
    // sharingData is read here, when the request is built, not when the call is constructed, so
    // changes made to it in between are the ones sent.
    CombinedSocialMediaRequest request = new CombinedSocialMediaRequest();
    request.setPostKey(sharingData.getCaption());
    request.setParameters(sharingData.getParameters());
    return request;
  }
}
