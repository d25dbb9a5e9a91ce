package api.account.request;

import app.cloud.CloudApi;

/** Verification code request of apps other than Kaiwa (Kaiwa: account/verification-code). */
public final class MobileCodeRequest extends CloudApi {
    public MobileCodeRequest() {
        super("account/mobile-code");
    }
}
