package api.account.request;

import app.cloud.CloudApi;

/** Account removal of apps other than Kaiwa (Kaiwa: account/deactivate). */
public final class UnbindRequest extends CloudApi {
    public UnbindRequest() {
        super("account/unbind");
    }
}
