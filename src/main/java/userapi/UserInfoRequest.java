package userapi;

import app.cloud.CloudApi;

/** Current user of apps other than Kaiwa (Kaiwa: account/profile). */
public final class UserInfoRequest extends CloudApi {
    public UserInfoRequest() {
        super("account/user");
    }
}
