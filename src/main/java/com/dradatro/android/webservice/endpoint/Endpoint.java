/*
 * Names the server's REST paths as shared constants, each wrapping one relative path string that
 * may hold positional placeholders {0}, {1} and so on. resolve builds a concrete path by replacing
 * those placeholders in index order with the given strings. A path without braces, or a call with
 * no replacements, comes back untouched. This is a class rather than an enum and defines no
 * equals, so two Endpoint objects with the same path are still different objects and == matches
 * only the same constant.
 */
package com.dradatro.android.webservice.endpoint;

public class Endpoint {
    /**
     * Every path here starts with a slash and has no host or query part.
     */
    public static final Endpoint LOGIN = new Endpoint("/auth/login");
    public static final Endpoint LOGIN_FB = new Endpoint("/auth/loginFb");
    public static final Endpoint LOGIN_V2_ACCOUNT = new Endpoint("/auth/v2/login/dradatro");
    public static final Endpoint LOGIN_V2_GOOGLE_PLUS = new Endpoint("/auth/v2/login/google_plus");
    public static final Endpoint LOGIN_V2_FACEBOOK = new Endpoint("/auth/v2/login/facebook");
    public static final Endpoint LOGOUT = new Endpoint("/auth/logout");
    public static final Endpoint REGISTER = new Endpoint("/auth/register");
    public static final Endpoint RESET_PASSWORD = new Endpoint("/auth/resetPassword");
    /**
     * resolve fills {0} from replacements[0], so {"42"} gives "/users/42".
     */
    public static final Endpoint USER = new Endpoint("/users/{0}");
    public static final Endpoint ME_USER = new Endpoint("/users/me");
    public static final Endpoint APPS_ME = new Endpoint("/apps/me");
    public static final Endpoint RUNSESSION_ADDITIONAL_INFO = new Endpoint("/runsessions/{0}/additionalInfo");
    public static final Endpoint ASSET_UPLOAD = new Endpoint("/assets/upload");
    public static final Endpoint RUNSESSION_UPLOAD = new Endpoint("/runsessions/upload");
    public static final Endpoint RUNSESSION_UPLOAD_V2 = new Endpoint("/runsessions/v2/upload");
    public static final Endpoint RUNSESSION_HEARTRATE = new Endpoint("/runsessions/{0}/heartrate");
    public static final Endpoint RUNSESSION_UPLOAD_MANUAL = new Endpoint("/runsessions/uploadManual");
    public static final Endpoint RUNSESSION_SYNC_LIST = new Endpoint("/runsessions/synclist");
    public static final Endpoint RUNSESSION_DETAILS = new Endpoint("/runsessions/{0}/details");
    public static final Endpoint RUNSESSION_DETAILS_V2 = new Endpoint("/runsessions/v2/{0}/details");
    public static final Endpoint PROMOTION_REDEEM_CODE = new Endpoint("/promotion/redeemCode");
    public static final Endpoint APP_EVENT_REPORT = new Endpoint("/appevents/report");
    public static final Endpoint RUNSESSION_START = new Endpoint("/runsessions/startSession");
    public static final Endpoint RUNSESSION_LIVE_LOCATION = new Endpoint("/runsessions/{0}/live/location");
    public static final Endpoint RUNSESSION_LIVE_LOCATION_V2 = new Endpoint("/runsessions/v2/{0}/live/location");
    public static final Endpoint RUNSESSION_END = new Endpoint("/runsessions/{0}/end");
    public static final Endpoint SETTINGS_APPS = new Endpoint("/settings/apps");
    /**
     * The 0 in this path is literal, not a placeholder, so resolve leaves it as it is.
     */
    public static final Endpoint RBMC_RANKINGS = new Endpoint("/rbmc/statistics/rankings/0/all");
    public static final Endpoint RBMC_TRAINING_STATUS = new Endpoint("/rbmc/users/{0}/trainingStatus");
    public static final Endpoint RBMC_PRIVACY_SETTINGS = new Endpoint("/rbmc/settings/privacy");
    public static final Endpoint CHECK_USER_EXISTS = new Endpoint("/auth/checkUserExist");
    public static final Endpoint FACEBOOK_SPORT_SESSION = new Endpoint("/socialMedia/facebook/sportSession");
    public static final Endpoint TWITTER_SPORT_SESSION = new Endpoint("/socialMedia/twitter/sportSession");
    public static final Endpoint FACEBOOK_HRM = new Endpoint("/socialMedia/facebook/hrm");
    public static final Endpoint GPLUS_SPORT_SESSION = new Endpoint("/socialMedia/gplus/sportSession");
    public static final Endpoint GPLUS_HRM = new Endpoint("/socialMedia/gplus/hrm");
    public static final Endpoint LIVE_COUNT = new Endpoint("/livetracking/countLiveSessions");
    public static final Endpoint LIVE_COUNT_BULK = new Endpoint("/livetracking/countLiveSessionsBulk");
    public static final Endpoint LIVE_SESSIONS = new Endpoint("/livetracking/getLiveSessions");
    public static final Endpoint FRIENDS_LIVE_SESSIONS = new Endpoint("/livetracking/getFriendsLiveSessions");
    public static final Endpoint ALL_LIVE_SESSIONS = new Endpoint("/livetracking/getAllLiveSessions");
    public static final Endpoint NEARBY_LIVE_SESSIONS = new Endpoint("/livetracking/getNearByLiveSessions");
    public static final Endpoint FAVORITE_LIVE_SESSIONS = new Endpoint("/livetracking/getFavoritesLiveSessions");
    public static final Endpoint LIVE_SESSION_DETAILS = new Endpoint("/livetracking/{0}/getLiveSessionDetails");
    public static final Endpoint UPDATE_LIVE_SESSION = new Endpoint("/livetracking/updateLiveSession");
    public static final Endpoint SEND_CHEERING = new Endpoint("/livetracking/sendCheering");
    public static final Endpoint ROUTES_SYNC = new Endpoint("/routes/sync");
    public static final Endpoint ROUTES_SEARCH = new Endpoint("/routes/search");
    public static final Endpoint ROUTE_TRACE = new Endpoint("/routes/{0}/trace");
    public static final Endpoint ROUTE_RATINGS = new Endpoint("/routes/{0}/ratings");
    public static final Endpoint ROUTE_FLAG = new Endpoint("/routes/{0}/flag");
    public static final Endpoint ROUTE_UNFLAG = new Endpoint("/routes/{0}/unflag");
    /**
     * The trailing slash is part of the stored path, and getPath and resolve return it unchanged.
     */
    public static final Endpoint GAMIFICATION_SYNC = new Endpoint("/users/gamification/sync/");
    public static final Endpoint FACEBOOK_SPORT_SESSION_V2 = new Endpoint("/socialMedia/v2/sportSession/facebook");
    public static final Endpoint TWITTER_SPORT_SESSION_V2 = new Endpoint("/socialMedia/v2/sportSession/twitter");
    public static final Endpoint GPLUS_SPORT_SESSION_V2 = new Endpoint("/socialMedia/v2/sportSession/gplus");
    public static final Endpoint SPORT_SESSION_V2 = new Endpoint("/socialMedia/v2/sportSession");
    public static final Endpoint ROUTE_V2 = new Endpoint("/socialMedia/v2/route");
    public static final Endpoint TRAINING_PLAN_V2 = new Endpoint("/socialMedia/v2/trainingPlan");
    public static final Endpoint MFP_CONNECT = new Endpoint("/ext/mfp/connect");
    public static final Endpoint MFP_DISCONNECT = new Endpoint("/ext/mfp/disconnect");
    public static final Endpoint USER_AVATAR = new Endpoint("/users/{0}/avatar");
    public static final Endpoint USER_HEARTRATE = new Endpoint("/users/{0}/heartrate");
    public static final Endpoint HEARTRATE_SYNC = new Endpoint("/users/heartrate/sync");
    public static final Endpoint HEARTRATE_DELETE = new Endpoint("/users/heartrate/delete");
    public static final Endpoint GEOLOCATION_SEARCH = new Endpoint("/geolocation/search");
    /**
     * Two placeholders: {"a", "b"} yields "/leaderboard/a/b/statistics", while {"a"} alone leaves
     * "/leaderboard/a/{1}/statistics".
     */
    public static final Endpoint LEADERBOARD_STATISTICS = new Endpoint("/leaderboard/{0}/{1}/statistics");
    public static final Endpoint LEADERBOARD_LANDING = new Endpoint("/leaderboard/{0}/landingPage");
    public static final Endpoint LEADERBOARD_CREATE = new Endpoint("/leaderboard/{0}/create");
    public static final Endpoint LEADERBOARD_DESTROY = new Endpoint("/leaderboard/{0}/{1}/destroy");
    public static final Endpoint RUNSESSION_SYNC_V2 = new Endpoint("/runsessions/v2/sync");
    public static final Endpoint RUNSESSION_SYNC_V3 = new Endpoint("/runsessions/v3/sync");
    public static final Endpoint PURCHASE_STORY_RUN = new Endpoint("/products/purchase/storyRun");
    public static final Endpoint PURCHASE_TRAINING_PLAN = new Endpoint("/products/purchase/trainingPlan");
    public static final Endpoint TRAINING_PLAN_CATEGORIES = new Endpoint("/products/list/trainingplans/category");
    public static final Endpoint USER_TRAINING_PLAN_DETAILS = new Endpoint("/users/me/trainingplans/details");
    /**
     * The template text, set once in the constructor, so a constant's path never changes after
     * construction.
     */
    private final String path;

    /**
     * Public, so callers can build endpoints beyond the constants; the path is stored as given,
     * null included.
     */
    public Endpoint(String path) {
        this.path = path;
    }

    /**
     * Returns the raw template with its placeholders still in place; use resolve to get a concrete
     * path.
     */
    public String getPath() {
        return this.path;
    }

    /**
     * Replaces each {i} with replacements[i] for i from 0 upward and returns the result; a null
     * endpoint throws NullPointerException when its path is read.
     */
    public static String resolve(Endpoint endpoint, String[] replacements) {
        String result;
        // A null or empty array returns the template as it is, placeholders included.
        if (replacements == null || replacements.length == 0) {
            result = endpoint.path;
        } else if (endpoint.path.indexOf("{") < 0) {
            result = endpoint.path;
        } else {
            result = endpoint.path;
            // A replacement with no matching {i} is skipped, and a placeholder whose index is
            // beyond the array stays literal in the result.
            for (int i = 0; i < replacements.length; i++) {
                // Builds the key for index i, such as "{1}" for i = 1; "{1}" does not match inside
                // "{10}", because the character after the 1 differs.
                String key = "{" + String.valueOf(i) + "}";
                // Only the first occurrence is found, so in a template that repeats {0}, only the
                // first copy is replaced.
                int keyIx = result.indexOf(key);
                if (keyIx >= 0) {
                    // Splices the value in place of the key: the text before the key, then the
                    // value, then the text after the key's end. For "/users/{0}" the key starts at
                    // 7 and is 3 long, giving "/users/" + "42" + "". A null replacement is
                    // inserted as the text "null".
                    result = result.substring(0, keyIx) + replacements[i] + result.substring(key.length() + keyIx);
                }
            }
        }
        return result;
    }
}
