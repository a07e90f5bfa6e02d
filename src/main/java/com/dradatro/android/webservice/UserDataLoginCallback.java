/*
 * Chains two requests. It handles the login response and, once that parses to a LoginUserResponse,
 * POSTs the user data to the USER endpoint; UserDataUploadAfterLoginCallback then reports the
 * upload's outcome to the same ResultCallback. A login error or an unparsable login body ends the
 * chain here.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;
import com.dradatro.android.webservice.endpoint.Endpoint;

import java.util.Hashtable;

final class UserDataLoginCallback implements WebServiceCallback {

    /**
     * Package-visible so that the follow-up upload callback can report its result through it.
     */
    final ResultCallback loginCallback;
    final JsonMarshaller parser;

    UserDataLoginCallback(ResultCallback callback, JsonMarshaller parser) {
        this.loginCallback = callback;
        this.parser = parser;
    }

    @Override
    public void onSuccess(int status, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.debug("WebService", "uploadUserData, login successfull");
        LoginUserResponse loginResponse = ApiClient.parseJson(result, LoginUserResponse.class);
        if (loginResponse == null) {
            this.loginCallback.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            // Returning here means no upload is sent after a failed or empty login response.
            return;
        }
        // The upload carries the default headers plus a JSON content type, and the id of the
        // UserData built by the marshaller is passed as the single path argument for "/users/{0}".
        Hashtable<String, String> headers = ApiClient.buildHeaders();
        headers.put("content-type", "application/json");
        RequestQueue.enqueue(ApiClient.buildRequest(this.parser.buildRequest(), Endpoint.USER, new String[]{String.valueOf(((UserData) this.parser.buildRequest()).getId())}, "POST", headers, new UserDataUploadAfterLoginCallback(this)));
    }

    @Override
    public void onError(int status, Exception exception, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.error("WebService", "uploadUserData::login onError", exception);
        this.loginCallback.onError(status, exception, result);
    }
}
