package api.account.request;

import app.cloud.CloudApi;

/** Rebinding request of apps other than Kaiwa (Kaiwa logs out through account/logout). */
public final class BindRequest extends CloudApi {
    public BindRequest() {
        super("account/rebind");
    }
}
