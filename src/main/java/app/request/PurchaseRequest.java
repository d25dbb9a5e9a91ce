package app.request;

import app.cloud.CloudApi;

/** Cloud function "payment-verifyGooglePurchases": Google Play receipts check. */
public final class PurchaseRequest extends CloudApi {
    public PurchaseRequest() {
        super("payment-verifyGooglePurchases");
    }
}
