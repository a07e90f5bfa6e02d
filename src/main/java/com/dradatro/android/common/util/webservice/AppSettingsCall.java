/*
 * Marshaller for the app settings call. It sends no request body, because buildRequest returns
 * null, and it parses the reply into AppSettings; an empty or unreadable body gives null.
 */
package com.dradatro.android.common.util.webservice;

import at.dradatro.server.comm.resources.data.settings.AppSettings;

import com.dradatro.android.webservice.JsonMarshaller;

final class AppSettingsCall implements JsonMarshaller<Void, AppSettings> {
  @Override
  public AppSettings parseResponse(String pResponseBody) {
    AppSettings response = WebserviceRequestFactory.unmarshall(pResponseBody, AppSettings.class);
    return response;
  }

  @Override
  public Void buildRequest(Object... pParams) {
    return null;
  }
}
