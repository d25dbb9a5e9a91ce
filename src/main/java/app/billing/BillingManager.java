/*
 * Owns one BillingClient and turns its asynchronous callbacks into PurchaseCallback events and
 * Kotlin function callbacks. connectClient builds the client with this object as purchase listener
 * and starts connecting. startConnection maintains the connected flag, and runWhenConnected defers
 * product, purchase and consume requests until that flag is true. startPurchase stores the
 * PurchaseRequest and checks owned "inapp" purchases; processPurchases then either reports a
 * matching purchase through onPurchased or launches the billing flow, whose outcome returns
 * through onPurchasesUpdated into processPurchases. The listener, the request and the flags are
 * shared by all these paths, and a client must exist before any connection attempt.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class BillingManager implements PurchasesUpdatedListener {
    public static final Companion Companion = new Companion(null);
    private static final String TAG;
    private BillingClient billingClient;
    /**
     * True only between a successful setup and a failed setup or disconnect; isReady does not look
     * at it.
     */
    private boolean connected;
    private boolean initializing;
    /**
     * The single receiver of events, replaced by setListener and querySkuDetails. It may be null,
     * and every use checks for that.
     */
    private PurchaseCallback listener;
    private Activity activity;
    /**
     * The last request given to startPurchase. processPurchases ignores updates while it is null
     * and writes the matched purchase into it.
     */
    private PurchaseRequest request;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Class<BillingManager> cls = BillingManager.class;
        TAG = cls.getSimpleName();
    }

    /**
     * Relays a consume result to the current listener, which may have changed since the consume
     * was requested.
     */
    private static final void handleConsumeResult(BillingManager manager, BillingResult res, String token) {
        Intrinsics.checkNotNullParameter((Object) manager, "this$0");
        Intrinsics.checkNotNullParameter((Object) res, "billingResult");
        Intrinsics.checkNotNullParameter((Object) token, "purchaseToken");
        PurchaseCallback purchaseCallback = manager.listener;
        if (purchaseCallback != null) {
            purchaseCallback.onConsumed(token, res);
        }
    }

    // When not yet connected, the block runs once startConnection succeeds.
    private final void runWhenConnected(Function0 call) {
        if (this.connected) {
            call.invoke();
            return;
        }
        startConnection(null, call);
    }

    /**
     * Bits of i select defaulted arguments: bit 2 nulls onFailure and bit 4 nulls onSuccess, so 6
     * (2|4) drops both and passes only the activity. obj is ignored.
     */
    public static void connect$default(BillingManager billingManager, Activity activity, Function0 onFailure, Function0 onSuccess, int i, Object obj) {
        if ((i & 2) != 0) {
            onFailure = null;
        }
        if ((i & 4) != 0) {
            onSuccess = null;
        }
        billingManager.connectClient(activity, onFailure, onSuccess);
    }

    private final void launchPurchaseFlow(Activity activity, SkuDetails skuDetails) {
        // Waits for a connection, then launches the flow for the single SkuDetails; a missing
        // client skips the launch without any callback.
        runWhenConnected(() -> {
            PurchaseCallback purchaseCallback = BillingManager.this.listener;
            if (purchaseCallback != null) {
                purchaseCallback.onDisconnected();
            }
            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            Intrinsics.checkNotNullExpressionValue((Object) build, "build(...)");
            Activity activity2 = activity;
            // A null activity skips the launch; onPurchasesUpdated always passes null, so only the
            // startPurchase path can open the flow.
            if (activity2 != null) {
                BillingClient billingClient = BillingManager.this.billingClient;
                if (billingClient != null) {
                    billingClient.launchBillingFlow(activity2, build);
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Only response code 0 (OK) does anything. The first matching purchase is stored and reported
     * via onPurchased; with no match the flow is launched instead. Any other code, or no request,
     * is ignored. Example: request SKU "x" with purchases whose skus are ["y"] and ["x"] stores
     * the second.
     */
    private final void processPurchases(Activity activity, BillingResult billingResult, List purchases) {
        PurchaseRequest purchaseRequest = this.request;
        if (purchaseRequest == null) {
            return;
        }
        if (billingResult.getResponseCode() == 0) {
            if (purchases != null) {
                for (Purchase it : (List<Purchase>) purchases) {
                    PurchaseRequest purchaseRequest2 = this.request;
                    Intrinsics.checkNotNull((Object) purchaseRequest2);
                    if (purchaseRequest2.skuDetails.getSku().length() > 0) {
                        List skuList = it.getSkus();
                        PurchaseRequest purchaseRequest3 = this.request;
                        Intrinsics.checkNotNull((Object) purchaseRequest3);
                        // The first purchase whose list contains skuDetails.getSku() is stored; an
                        // empty skuDetails.getSku() matches nothing.
                        if (skuList.contains(purchaseRequest3.skuDetails.getSku())) {
                            PurchaseRequest purchaseRequest4 = this.request;
                            Intrinsics.checkNotNull((Object) purchaseRequest4);
                            purchaseRequest4.purchase = it;
                            break;
                        }
                    }
                }
            }
            PurchaseRequest purchaseRequest5 = this.request;
            Intrinsics.checkNotNull((Object) purchaseRequest5);
            // A purchase stored by an earlier call also counts, since request.purchase is never
            // cleared here.
            if (purchaseRequest5.purchase != null) {
                PurchaseCallback purchaseCallback = this.listener;
                if (purchaseCallback != null) {
                    PurchaseRequest purchaseRequest6 = this.request;
                    Intrinsics.checkNotNull((Object) purchaseRequest6);
                    purchaseCallback.onPurchased(purchaseRequest6.purchase);
                    return;
                }
                return;
            }
            // Nothing owned or returned matches, so the purchase flow is started for the requested
            // SKU.
            PurchaseRequest purchaseRequest7 = this.request;
            Intrinsics.checkNotNull((Object) purchaseRequest7);
            SkuDetails skuDetails = purchaseRequest7.skuDetails;
            Intrinsics.checkNotNullExpressionValue((Object) skuDetails, "skuDetails");
            launchPurchaseFlow(activity, skuDetails);
            return;
        }
        billingResult.getResponseCode();
    }

    /**
     * When already connected, onSuccess runs synchronously and no new connection is started.
     * Otherwise the outcome arrives later on the setup listener.
     */
    private final void startConnection(final Function0 onFailure, final Function0 onSuccess) {
        if (this.connected) {
            if (onSuccess != null) {
                onSuccess.invoke();
                return;
            }
            return;
        }
        try {
            BillingClient client = this.billingClient;
            // If connectClient has not created the client yet, checkNotNull throws, the catch
            // below prints it, and neither callback ever runs.
            Intrinsics.checkNotNull((Object) client);
            client.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter((Object) billingResult, "billingResult");
                    // Any non-zero code is a failed setup: listener.onFailed runs first, then
                    // onFailure.
                    if (billingResult.getResponseCode() != 0) {
                        setConnected(BillingManager.this, false);
                        PurchaseCallback purchaseCallback = getListener(BillingManager.this);
                        if (purchaseCallback != null) {
                            purchaseCallback.onFailed();
                        }
                        Function0 callback = onFailure;
                        if (callback != null) {
                            callback.invoke();
                            return;
                        }
                        return;
                    }
                    setConnected(BillingManager.this, true);
                    PurchaseCallback purchaseCallback2 = getListener(BillingManager.this);
                    if (purchaseCallback2 != null) {
                        purchaseCallback2.onConnected();
                    }
                    Function0 successCallback = onSuccess;
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    setConnected(BillingManager.this, false);
                    PurchaseCallback purchaseCallback = getListener(BillingManager.this);
                    if (purchaseCallback != null) {
                        purchaseCallback.onFailed();
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter((Object) billingResult, "billingResult");
        processPurchases(null, billingResult, purchases);
    }

    /**
     * Consumes the purchase identified by token once connected. A null token becomes an empty
     * string, and the result reaches listener.onConsumed through handleConsumeResult.
     */
    public final void queryProductDetails(final String token) {
        final ConsumeResponseListener consumeListener = (res, t) -> {
            handleConsumeResult(BillingManager.this, res, t);
        };
        runWhenConnected(() -> {
            BillingClient billingClient = this.billingClient;
            if (billingClient != null) {
                billingClient.consumeAsync(ConsumeParams.newBuilder()
                        .setPurchaseToken(token != null ? token : "")
                        .build(), consumeListener);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A null activity returns without calling either callback. An existing client counts as
     * success at once, even if it is not connected. Otherwise the client is built and its first
     * connection started, with the callbacks passed through.
     */
    public final void connectClient(final Activity activity, final Function0 onFailure, final Function0 onSuccess) {
        if (activity == null) {
            return;
        }
        if (this.billingClient != null) {
            if (onSuccess != null) {
                onSuccess.invoke();
                return;
            }
            return;
        }
        this.activity = activity;
        // This object is registered as the listener, so purchase updates arrive at onPurchasesUpdated.
        this.billingClient = BillingClient
                .newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        startConnection(new Function0() {
            public void run() {
                Function0 callback = onFailure;
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }, new Function0() {
            public void run() {
                Function0 successListener = onSuccess;
                if (successListener != null) {
                    successListener.invoke();
                }
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * True once connectClient has built a client, whether or not it is connected. Callers use it
     * to decide whether to create one.
     */
    public final boolean isReady() {
        return this.billingClient != null;
    }

    public final void startPurchase(final Activity activity, PurchaseRequest request) {
        // initializing blocks overlapping purchases until the connection attempt ends.
        if (this.initializing || request == null) {
            return;
        }
        this.initializing = true;
        // processPurchases reads this field, so a later purchase overwrites the request before it.
        this.request = request;
        // onFailure only clears the flag. On success, owned purchases are checked first, so an
        // owned SKU is reported instead of bought again. The flag clears as soon as the query is
        // sent.
        startConnection(() -> {
            this.initializing = false;
            return Unit.INSTANCE;
        }, () -> {
            queryPurchases((billingResult, list) -> {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(list, "list");
                processPurchases(activity, (BillingResult) billingResult, (List) list);
                return Unit.INSTANCE;
            });
            this.initializing = false;
            return Unit.INSTANCE;
        });
    }

    /**
     * Queries owned "inapp" purchases after connecting. callback may be null, and a missing client
     * drops the request without calling it.
     */
    public final void queryPurchases(final Function2 callback) {
        runWhenConnected(() -> {
            BillingClient client = this.billingClient;
            if (client != null) {
                client.queryPurchasesAsync("inapp", (result, purchases) -> {
                    Intrinsics.checkNotNullParameter((Object) result, "p0");
                    Intrinsics.checkNotNullParameter((Object) purchases, "p1");
                    Function2 function2 = callback;
                    if (function2 != null) {
                        function2.invoke(result, purchases);
                    }
                });
            }
            return Unit.INSTANCE;
        });
    }

    public final void querySkuDetails(final List<String> productIds, final SkuDetailsResponseListener productListener, PurchaseCallback purL) {
        // purL becomes the listener before the query, replacing any earlier one.
        this.listener = purL;
        runWhenConnected(() -> {
            if (!isReady()) {
                return Unit.INSTANCE;
            }
            SkuDetailsParams.Builder build = SkuDetailsParams.newBuilder();
            Intrinsics.checkNotNullExpressionValue((Object) build, "newBuilder(...)");
            Intrinsics.checkNotNull((Object) productIds);
            build.setSkusList(productIds);
            build.setType("inapp");
            BillingClient client = this.billingClient;
            if (client != null) {
                // The details list is passed on unchanged and may be null; BillingHelper treats
                // null as failure.
                client.querySkuDetailsAsync(build.build(), (billingResult, productDetails) -> {
                    Intrinsics.checkNotNullParameter((Object) billingResult, "billingResult");
                    SkuDetailsResponseListener productDetailsListener = productListener;
                    if (productDetailsListener != null) {
                        productDetailsListener.onSkuDetailsResponse(billingResult, productDetails);
                    }
                });
            }
            return Unit.INSTANCE;
        });
    }

    public final void setListener(PurchaseCallback listener) {
        this.listener = listener;
    }

    /**
     * These static accessors let the inner listener classes read and write private state.
     */
    public static final BillingClient getBillingClient(BillingManager manager) {
        return manager.billingClient;
    }

    public static final PurchaseCallback getListener(BillingManager manager) {
        return manager.listener;
    }

    public static final void handlePurchases(BillingManager manager, Activity activity, BillingResult res, List purchases) {
        manager.processPurchases(activity, res, purchases);
    }

    public static final void setInitializing(BillingManager manager, boolean z) {
        manager.initializing = z;
    }

    public static final void setConnected(BillingManager manager, boolean z) {
        manager.connected = z;
    }

    /**
     * onConnected and onFailed come from connection setup, and onFailed also from a dropped
     * service. onPurchased comes from processPurchases, onConsumed from consume results, and
     * onDisconnected just before each billing-flow launch.
     */
    public interface PurchaseCallback {
        void onConnected();
        void onPurchased(Purchase purchase);
        void onFailed();
        void onConsumed(String token, BillingResult result);
        void onDisconnected();
    }
}
