/*
 * Puts the given avatar file into an UploadAvatarRequest and parses the reply into an
 * UploadAvatarResponse, which is null if the body is empty or unreadable.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.dradatro.android.webservice.JsonMarshaller;

import java.io.File;

final class UploadAvatarCall implements JsonMarshaller<UploadAvatarRequest, UploadAvatarResponse> {
  final File file;

  UploadAvatarCall(File pFile) {
    file = pFile;
  }

  @Override
  public UploadAvatarResponse parseResponse(String pRes) {
    UploadAvatarResponse response = WebserviceRequestFactory.unmarshall(pRes, UploadAvatarResponse.class);
    return response;
  }

  @Override
  public UploadAvatarRequest buildRequest(Object... pParams) {
    UploadAvatarRequest request = new UploadAvatarRequest();
    // Only the File reference is set here; the file is not opened or read in this class.
    request.setFile(file);
    return request;
  }
}
