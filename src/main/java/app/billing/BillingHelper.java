/*
 * Wraps a BillingManager for three "inapp" flows: querying product details, running a purchase,
 * and verifying purchases through PaymentManager. queryProducts checks the ids and hands the
 * details list to onQueryResult, which wraps it in a ProductResult for the caller. purchaseProduct
 * builds a PurchaseRequest from such a result, installs a PurchaseCallback and calls
 * startPurchase. When BillingManager reports a matching purchase, its JSON and signature go
 * through verifyPurchase to verifyPurchases, which consumes the receipts PaymentManager returns.
 * One BillingManager is shared, and each query or purchase replaces its listener, so only the
 * latest call receives connection events.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.model2.Metadata;
import app.model2.PaymentManager;
import app.model2.ResultCallback;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

public final class BillingHelper {
    private final String TAG = BillingHelper.class.getSimpleName();

    private BillingManager billingManager;
    private boolean ready = true;

    /**
     * Callers may pass null. onFail can also arrive later, because queryProducts installs a
     * manager listener that forwards connection failures.
     */
    public interface QueryCallback {
        void onSuccess(ProductResult result);

        void onFail();
    }

    public BillingHelper() {
        billingManager = new BillingManager();
    }

    /**
     * Only a null list means failure; any other list is wrapped, even an empty one, and then the
     * wrapper's getDetails yields null. The response code itself is not consulted.
     */
    private static final void onQueryResult(QueryCallback cb, BillingResult result, List skuDetailsList) {
        Intrinsics.checkNotNullParameter((Object) result, "responseCode");

        if (skuDetailsList == null) {
            if (cb != null) {
                cb.onFail();
            }
            return;
        }

        ProductResult wrapper = new ProductResult();
        wrapper.setDetails(skuDetailsList);
        if (cb != null) {
            cb.onSuccess(wrapper);
        }
    }

    public final void queryProducts(Activity activity, List<String> idList, QueryCallback cb) {
        Intrinsics.checkNotNullParameter((Object) idList, "productList");

        // isReady only means a client exists. With no client and no activity to build one, the
        // query fails at once.
        if (!this.billingManager.isReady()) {
            if (activity == null) {
                if (cb != null) {
                    cb.onFail();
                }
                return;
            }
            // Mask 6 nulls both connection callbacks, so this only creates the client and starts
            // connecting. querySkuDetails waits for the connection itself through
            // runWhenConnected.
            BillingManager.connect$default(this.billingManager, activity, null, null, 6, null);
        }

        // sanity check
        for (String id : idList) {
            // One empty id fails the whole query before anything is sent, e.g. ["a", ""] gives
            // onFail. A null element would throw on length().
            if (id.length() == 0) {
                if (cb != null) {
                    cb.onFail();
                }
                return;
            }
        }

        // The third argument becomes the manager listener. Of its events only onFailed is
        // forwarded, which covers a failed setup and a dropped service.
        this.billingManager.querySkuDetails(idList, (result, skuDetailsList) -> {
            onQueryResult(cb, result, skuDetailsList);
        }, new BillingManager.PurchaseCallback() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onFailed() {
                if (cb != null) {
                    cb.onFail();
                }
            }

            @Override
            public void onPurchased(Purchase p) {
            }

            @Override
            public void onConsumed(String p, BillingResult r) {
            }

            @Override
            public void onDisconnected() {
            }
        });
    }

    public final BillingManager getBillingManager() {
        return this.billingManager;
    }

    /**
     * productDetails is expected to come from a successful queryProducts; its first SkuDetails is
     * what gets bought.
     */
    public final void purchaseProduct(Activity activity,
                                      String appId,
                                      String productId,
                                      String productName,
                                      ProductResult productDetails,
                                      String originPid,
                                      ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter((Object) appId, "appId");
        Intrinsics.checkNotNullParameter((Object) productId, "productId");
        Intrinsics.checkNotNullParameter((Object) productName, "productName");
        Intrinsics.checkNotNullParameter((Object) productDetails, "resultWrapper");
        Intrinsics.checkNotNullParameter((Object) originPid, "originPid");

        // Pay type and originPid are recorded first, so they are set even when the name check
        // below returns early.
        PaymentManager.INSTANCE.setPayType(2);
        PaymentManager.INSTANCE.setOriginPid(originPid);

        // With a null activity connectClient does nothing, so the purchase relies on a client
        // created earlier.
        if (!this.billingManager.isReady()) {
            BillingManager.connect$default(this.billingManager, activity, null, null, 6, null);
        }

        Metadata response = new Metadata();
        response.name = productName;
        response.sku = productId;

        // Only the name is tested. An empty name reports the message through resultCallback with
        // name and sku filled, and nothing is bought.
        if (TextUtils.isEmpty(productName)) {
            String msg = "name or price is illegal ---> name: " + productName + " skuDetails is null";
            if (resultCallback != null) {
                resultCallback.onResult(response, msg);
            }
            return;
        }

        response.code = 2;

        PurchaseRequest request = new PurchaseRequest();
        request.skuDetails = productDetails.getDetails();
        request.type = "inapp";

        // This replaces the listener that queryProducts installed, so query failures are no longer
        // forwarded; only onPurchased reacts.
        this.billingManager.setListener(new BillingManager.PurchaseCallback() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onConsumed(String p, BillingResult r) {
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onPurchased(Purchase p) {
                // processPurchases stores the matching Purchase on this same request before
                // calling onPurchased, so the JSON and signature are read from there. Type 2 makes
                // verifyPurchases consume the receipts it gets back.
                Purchase purchase = request.purchase;
                if (purchase != null) {
                    response.summary = purchase.getOriginalJson();
                    verifyPurchase(
                            appId,
                            request.purchase.getOriginalJson(),
                            request.purchase.getSignature(),
                            2,
                            () -> {
                                return Unit.INSTANCE;
                            });
                } else {
                    response.summary = request.skuDetails.toString();
                }
            }
        });

        this.billingManager.startPurchase(activity, request);
    }

    /**
     * callback runs on both connection outcomes, and on failure ready is cleared first. It runs
     * right away if a client already exists, and never with a null activity.
     */
    public final void refreshConnection(Activity activity, Function0 callback) {
        this.billingManager.connectClient(activity, new Function0() {
            public void run() {
                setReady(false);
                if (callback != null) {
                    callback.invoke();
                }
            }
            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }, () -> {
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Wraps one purchase JSON and one signature into one-element lists, so the single and batch
     * paths share verifyPurchases.
     */
    public final void verifyPurchase(String appId,
                                     String inAppPurchaseData,
                                     String inAppSignature,
                                     int type,
                                     Function0 callback) {
        Intrinsics.checkNotNullParameter((Object) appId, "appId");
        Intrinsics.checkNotNullParameter((Object) inAppPurchaseData, "inAppPurchaseDataList");
        Intrinsics.checkNotNullParameter((Object) inAppSignature, "inAppSignature");

        List inAppPurchaseDataList = new ArrayList();
        inAppPurchaseDataList.add(inAppPurchaseData);

        List inAppSignatureList = new ArrayList();
        inAppSignatureList.add(inAppSignature);

        verifyPurchases(appId, inAppPurchaseDataList, inAppSignatureList, type, callback);
    }

    public final void verifyPurchases(String appId,
                                      List<String> inAppPurchaseDataList,
                                      List<String> inAppSignatureList,
                                      int fromType,
                                      Function0 callback) {
        Intrinsics.checkNotNullParameter((Object) appId, "appId");
        Intrinsics.checkNotNullParameter((Object) inAppPurchaseDataList, "inAppPurchaseDataList");
        Intrinsics.checkNotNullParameter((Object) inAppSignatureList, "inAppSignature");

        PaymentManager.INSTANCE.queryGooglePurchases(appId,
                inAppPurchaseDataList,
                inAppSignatureList,
                fromType,
                receiptList -> {
                    // Only fromType 2 consumes: each receipt is passed as a purchase token to
                    // queryProductDetails, e.g. ["t1","t2"] gives two consumeAsync calls. Other
                    // types or a null list consume nothing.
                    if (fromType == 2) {
                        if (receiptList != null) {
                            for (String receipts : (List<String>) receiptList) {
                                this.getBillingManager().queryProductDetails(receipts);
                            }
                        }
                    }

                    // callback runs once for every fromType, after the consume requests are sent
                    // but before they complete.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                });
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }
}
