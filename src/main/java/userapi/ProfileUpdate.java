package userapi;

import app.cloud.CloudApi;

/** Profile update of apps other than Kaiwa (Kaiwa: account/profile). */
public final class ProfileUpdate extends CloudApi {
    public ProfileUpdate() {
        super("account/user");
    }
}
