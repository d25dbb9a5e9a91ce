package request;

import app.cloud.CloudApi;

/** Binds a sign-in (authName + authPayload) to the current account. */
public final class AuthPayload extends CloudApi {
    public AuthPayload() {
        super("account/auth-bind");
    }
}
