package app.config.session;

import okhttp3.Request;

/**
 * Headers every cloud request carries. The session token is handed over by whoever holds the
 * login session (null when logged out); the server reads it to find the user.
 */
public final class RequestHeaders {
    public static final String SESSION_TOKEN = "X-Parse-Session-Token";

    private static volatile String sessionToken;

    private RequestHeaders() {
    }

    public static void setSessionToken(String token) {
        sessionToken = token;
    }

    public static void addMojiHeaders(Request.Builder builder) {
        builder.header("Accept", "application/json");
        String token = sessionToken;
        if (token != null && !token.isEmpty()) {
            builder.header(SESSION_TOKEN, token);
        }
    }
}
