package com.dradatro.android.common.util.webservice;

import android.content.Context;
import android.telephony.TelephonyManager;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;
import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Request;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpResponse;
import at.dradatro.server.comm.resources.data.settings.AppSettings;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaRequest;
import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.google.gson.Gson;
import com.dradatro.android.common.sharing.model.ShareData;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.webservice.JsonMarshaller;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This is a factory for the marshallers of the webservice requests. Each marshaller builds
 * the request object and parses the response body of one webservice call.
 */
public class WebserviceRequestFactory {

  /**
   * Returns null when the body is null or empty, when no type is given, or when Gson throws. The
   * exception is only logged, so callers must handle a null result.
   */
  protected static <T> T unmarshall(String responseBody, Class<T> type) {
    T response = null;
    if ((responseBody != null) && (!responseBody.equals("")) && (type != null)) {
      try {
        Gson gson = new Gson();
        response = gson.fromJson(responseBody, type);
      } catch (Exception e) {
        AppLog.errorWithThrowable("webserviceDataConverter", "unmarshall::Ex", e);
      }
    }

    return response;
  }

  public static JsonMarshaller<LoginUserRequest, LoginUserResponse> createLoginRequest(final String email, final String password) {
    return new LoginUserCall(email, password);
  }

  /**
   * Creates a "login" request to webservice. Needs a <code>Context</code> for making queries to {@link TelephonyManager}, which may tell a departure from general locale.
   *
   * @param pContext  The current context.
   * @param pEmail    The "username" to log in.
   * @param pPassword The password to log in.
   * @return a marshaller, containing the parameters for
   * logging in to the webservice given above.
   */
  public static JsonMarshaller<LoginV2Request, LoginV2Response> createLoginV2Request(Context pContext, final String pEmail, final String pPassword) {
    // The country is looked up when the marshaller is created, not when the request is built.
    String countryCode = getCountryCode(pContext);
    return new LoginV2Call(pEmail, pPassword, countryCode);
  }

  /**
   * The network country from the SIM is used only on a phone-capable device that reports one;
   * otherwise the default locale's country is used. The result is upper-cased, e.g. "at" becomes
   * "AT".
   */
  private static final String getCountryCode(Context pContext) {
    String countryCode = "";
    // get country code
    TelephonyManager telephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
    if ((telephonyManager != null) && (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) && (!telephonyManager.getNetworkCountryIso().equals(""))) {
      countryCode = telephonyManager.getNetworkCountryIso();
    } else {
      countryCode = Locale.getDefault().getCountry();
    }
    return countryCode.toUpperCase(Locale.getDefault());
  }

  public static JsonMarshaller<MeRequest, MeResponse> createMeRequest(Long pLastCall) {
    return new MeCall(pLastCall);
  }

  /**
   * Creates a "login" request to webservice. Is used for logging in using Facebook.
   *
   * @param pFacebookAccessToken The obtained accesstoken from Facebook. This token can be used
   * to perform further requests, in behalf of the user.
   * @return a marshaller, containing the parameters for
   * logging in to the webservice given above.
   */
  public static JsonMarshaller<LoginFacebookUserRequest, LoginUserResponse> createLoginFacebookRequest(final String pFacebookAccessToken) {
    return new LoginFacebookCall(pFacebookAccessToken);
  }

  public static JsonMarshaller<RegisterUserRequest, RegisterUserResponse> createRegisterRequest(RegisterUserRequest request) {
    // Returns null instead of a marshaller when no request is given.
    return request == null ? null : new RegisterUserCall(request);
  }

  public static JsonMarshaller<UserData, Void> createUserDataRequest(User user) {
    return new UserDataUploadCall(user);
  }

  /**
   * Creates a UserData object from the given user attributes.
   *
   * @param user The user to get the attributes from.
   * @return The new UserData object.
   */
  static UserData toUserData(User user) {

    // Each field is copied from the user's current value, so the snapshot reflects the moment of
    // the call.
    UserData userData = new UserData();
    userData.setId(user.id.get().intValue());
    long transferTime = user.birthday.get().getTimeInMillis();
    // Adds the local zone offset at that instant. Example: midnight local time in UTC+1 is 23:00
    // UTC the day before; adding 3,600,000 ms gives midnight UTC on the same calendar date.
    transferTime += TimeZone.getDefault().getOffset(transferTime);
    userData.setBirthday(transferTime);
    userData.setCountryCode(user.countryCode.get());
    // Sent in Locale.toString form, e.g. "de_AT".
    userData.setLocale(Locale.getDefault().toString());
    userData.setFirstName(user.firstName.get());
    userData.setLastName(user.lastName.get());
    userData.setGender(user.gender.get());
    userData.setMembershipStatus(user.membershipStatus.get());

    // Unit is 0 for metric and 1 otherwise.
    userData.setUnit(user.isMetric() ? (byte) 0 : (byte) 1);
    userData.setTemperatureUnit(user.getUnitSystemTemperature());
    userData.setWeightUnit(user.getUnitSystemWeight());

    // Height and weight are left unset while they still hold their default values.
    if (!user.isDefaultHeight.get().booleanValue()) {
      userData.setHeight(user.height.get());
    }

    if (!user.isDefaultWeight.get().booleanValue()) {
      userData.setWeight(user.weight.get());
    }

    userData.setAgbAccepted(user.agbAccepted.get());

    return userData;
  }

  /**
   * This call sends no request body; its marshaller builds null.
   */
  public static JsonMarshaller<Void, AppSettings> createAppSettingsRequest() {
    return new AppSettingsCall();
  }

  public static JsonMarshaller<CheckUserExistRequest, CheckUserExistResponse> createCheckUserExistRequest(final String pEmail, final long pFbUserId) {
    return new CheckUserExistCall(pEmail, pFbUserId);
  }

  public static JsonMarshaller<ConnectMfpRequest, ConnectMfpResponse> createConnectMfpRequest(final String pAuthorizationCode, final String pAccessToken) {
    return new ConnectMfpCall(pAuthorizationCode, pAccessToken);
  }

  public static JsonMarshaller<UploadAvatarRequest, UploadAvatarResponse> createUploadAvatarRequest(final File pFile) {
    return new UploadAvatarCall(pFile);
  }

  public static JsonMarshaller<CombinedSocialMediaRequest, CombinedSocialMediaPostResponse> createCombinedSocialMediaRequest(final ShareData pSharingData) {
    return new CombinedSocialMediaCall(pSharingData);
  }
}
