package api.auth;

import app.cloud.CloudApi;

/** Whether a phone number has an account (apps other than Kaiwa; Kaiwa asks account/check_mobile). */
public final class MobileCheckApi extends CloudApi {
    public MobileCheckApi() {
        super("account/mobile-registered");
    }
}
