package app.config.session;

import okhttp3.Request;

/**
 * Headers every cloud request carries. The session token is handed over by whoever holds the
 * login session (null when logged out); the server reads it to find the user.
 */
public final class RequestHeaders {
    public static final String SESSION_TOKEN = "X-Parse-Session-Token";

    private static volatile String sessionToken;
    private static volatile boolean forceNewId;

    private RequestHeaders() {
    }

    public static void setSessionToken(String token) {
        sessionToken = token;
    }

    /** Once set (a remote config has been applied), requests ask for a fresh answer, never a cached one. */
    public static void setForceNewId(boolean force) {
        forceNewId = force;
    }

    /** The headers of a Parse server: the app id (the package name) besides the ones above. */
    public static void addParseHeaders(Request.Builder builder) {
        addMojiHeaders(builder);
        builder.header("X-Parse-Application-Id", app.base.CoreApplication.getContext().getPackageName());
    }

    public static void addMojiHeaders(Request.Builder builder) {
        builder.header("Accept", "application/json");
        if (forceNewId) {
            builder.header("Cache-Control", "no-cache");
        }
        String token = sessionToken;
        if (token != null && !token.isEmpty()) {
            builder.header(SESSION_TOKEN, token);
        }
    }
}
