package app.request;

import app.cloud.CloudApi;

/** Cloud function "payment-createOrder": Alipay/WeChat app order. */
public final class OrderRequest extends CloudApi {
    public OrderRequest() {
        super("payment-createOrder");
    }
}
