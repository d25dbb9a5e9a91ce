package app.request;

import app.cloud.CloudApi;

/** Cloud function "payment-createWebOrder": web (H5) order. */
public final class WebOrderRequest extends CloudApi {
    public WebOrderRequest() {
        super("payment-createWebOrder");
    }
}
