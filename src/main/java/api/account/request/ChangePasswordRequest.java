package api.account.request;

import app.cloud.CloudApi;

/** Sets a new password after an e-mail code check. */
public final class ChangePasswordRequest extends CloudApi {
    public ChangePasswordRequest() {
        super("account/change-password");
    }
}
