/*
 * Holds what to buy and, once BillingManager matches it, the resulting Purchase.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

public class PurchaseRequest {
    public Purchase purchase;
    public String type;

    public SkuDetails skuDetails;
}
