package userapi;

import app.cloud.CloudApi;

/** Password change of apps other than Kaiwa (Kaiwa: account/profile/password). */
public final class ChangePassword extends CloudApi {
    public ChangePassword() {
        super("account/password");
    }
}
