/*
 * Uploads the user's profile. The request is the UserData that WebserviceRequestFactory.toUserData
 * builds at request time, and the reply is ignored, since parseResponse returns null.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.webservice.JsonMarshaller;

final class UserDataUploadCall implements JsonMarshaller<UserData, Void> {
  final User user;

  UserDataUploadCall(User pUser) {
    user = pUser;
  }

  @Override
  public UserData buildRequest(Object... pParams) {
    // The conversion runs on each call, so it reflects the User's values at that moment.
    return WebserviceRequestFactory.toUserData(user);
  }

  @Override
  public Void parseResponse(String s) {
    return null;
  }
}
