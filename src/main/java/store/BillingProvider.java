/*
 * Shares one BillingHelper across the process. refreshConnection passes straight through to it.
 * queryProducts adapts the helper's callback to QueryCallback and adds a BillingResult on success.
 * Callers that need more can take the helper itself from getBillingHelper.
 */
package store;

import android.app.Activity;

import app.billing.BillingHelper;
import app.billing.ProductResult;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The pay screens' access to the store billing: one shared BillingHelper. The type argument of
 * queryProducts names the store (2 = Google Play, the only one this helper serves).
 */
public final class BillingProvider {
    public static final BillingProvider INSTANCE = new BillingProvider();

    private final BillingHelper billingHelper = new BillingHelper();

    private BillingProvider() {
    }

    public interface QueryCallback {
        void onFail();

        void onSuccess(BillingResult billingResult, ProductResult productResult);
    }

    public BillingHelper getBillingHelper() {
        return billingHelper;
    }

    public void refreshConnection(Activity activity, Function0 callback) {
        billingHelper.refreshConnection(activity, callback);
    }

    public void queryProducts(Activity activity, List<String> productIds, int type, QueryCallback callback) {
        billingHelper.queryProducts(activity, productIds, new BillingHelper.QueryCallback() {
            @Override
            public void onSuccess(ProductResult result) {
                if (callback != null) {
                    // The helper reports no BillingResult, so each success builds one with
                    // response code 0, the billing library's OK code. A null callback silently
                    // drops both outcomes.
                    callback.onSuccess(BillingResult.newBuilder().setResponseCode(0).build(), result);
                }
            }

            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }
}
