package api.auth;

import app.cloud.CloudApi;

/** Sign-in by a named auth (authName + authPayload [+ authToken]); answers the login entity. */
public final class AuthApi extends CloudApi {
    public AuthApi() {
        super("account/auth");
    }

    /** The name is sent as authName. */
    public enum AuthType {
        PasswordAuth, EmailAuth, MobileAuth, HuaweiAuth, QQAuth, InternalAuth, WeChatAuth, WeiboAuth
    }
}
