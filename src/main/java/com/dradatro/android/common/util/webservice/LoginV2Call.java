/*
 * Builds the password-grant LoginV2Request from a username, password and country code. It adds the
 * app title as client id, the app secret as client secret, and a me block with the device language
 * and time zone. The reply is parsed into LoginV2Response.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Request;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2RequestMe;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.webservice.JsonMarshaller;

import java.util.Locale;
import java.util.TimeZone;

final class LoginV2Call implements JsonMarshaller<LoginV2Request, LoginV2Response> {
  final String username;
  final String password;
  final String countryCode;

  LoginV2Call(String pUsername, String pPassword, String pCountryCode) {
    username = pUsername;
    password = pPassword;
    countryCode = pCountryCode;
  }

  @Override
  public LoginV2Request buildRequest(Object... pParams) {
    LoginV2Request request = new LoginV2Request();
    request.setUsername(username);
    request.setPassword(password);
    request.setGrantType("password");
    request.setClientId(ApplicationStatus.getInstance().getTitle());
    request.setClientSecret(ApplicationStatus.getInstance().getAppSecret());
    // The default locale string is split on underscores and only the first part is sent as the
    // language; for example en_US gives en, and a locale string with no underscore stays whole.
    String[] localeArray = Locale.getDefault().toString().split("_");

    // set the me attribute
    LoginV2RequestMe me = new LoginV2RequestMe();
    me.setCountryCode(countryCode);
    me.setLocale(localeArray[0]);
    // The time zone is sent as its ID, such as Europe/Vienna, not as a numeric offset.
    me.setTimeZone(TimeZone.getDefault().getID());
    request.setMe(me);
    return request;
  }

  @Override
  public LoginV2Response parseResponse(String pResponseBody) {
    LoginV2Response response = WebserviceRequestFactory.unmarshall(pResponseBody, LoginV2Response.class);
    return response;
  }
}
