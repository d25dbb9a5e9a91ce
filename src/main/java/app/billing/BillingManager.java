package app.billing;

import F7.x_2;

import R7.p_2;

import S7.n_2;

import Z2.h_2;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;

import java.util.List;

/**
 * billingClient is built once by connectClient, connected tracks the last connection callback, and
 * request holds the single purchase in progress.
 */
public final class BillingManager implements Z2.g_2 {
    public static final Companion Companion = new Companion(null);
    private static final String TAG;
    private a_2 billingClient;
    private boolean connected;
    private boolean initializing;
    private PurchaseCallback listener;
    private Activity activity;
    private PurchaseRequest request;

    public static final class Companion {
        private Companion() {
        }

        public Companion(S7.h_2 marker) {
            this();
        }
    }

    static {
        Class<BillingManager> cls = BillingManager.class;
        TAG = cls.getSimpleName();
    }

    /**
     * Forwards the result and token to listener.onConsumed; nothing happens when no listener is
     * set.
     */
    private static final void handleConsumeResult(BillingManager manager, d_2 res, String token) {
        n_2.f((Object) manager, "this$0");
        n_2.f((Object) res, "billingResult");
        n_2.f((Object) token, "purchaseToken");
        PurchaseCallback purchaseCallback = manager.listener;
        if (purchaseCallback != null) {
            purchaseCallback.onConsumed(token, res);
        }
    }

    // Note: when not yet connected, the block is handed to startConnection as its failure callback.
    private final void runWhenConnected(R7.a_2 call) {
        if (this.connected) {
            call.invoke();
            return;
        }
        startConnection(call, null);
    }

    /**
     * Bit 2 of i drops onFailure and bit 4 drops onSuccess; callers pass 6, so both are null and
     * only the connection attempt remains.
     */
    public static void connect$default(BillingManager billingManager, Activity activity, R7.a_2 onFailure, R7.a_2 onSuccess, int i, Object obj) {
        if ((i & 2) != 0) {
            onFailure = null;
        }
        if ((i & 4) != 0) {
            onSuccess = null;
        }
        billingManager.connectClient(activity, onFailure, onSuccess);
    }

    /**
     * Reached only when processPurchases found no purchase matching the request.
     */
    private final void launchPurchaseFlow(Activity activity, SkuDetails skuDetails) {
        runWhenConnected(() -> {
            PurchaseCallback purchaseCallback = BillingManager.this.listener;
            if (purchaseCallback != null) {
                purchaseCallback.onDisconnected();
            }
            com.android.billingclient.api.c_2 build = com.android.billingclient.api.c_2.a()
                    .b(skuDetails)
                    .a();
            n_2.e((Object) build, "build(...)");
            Activity activity2 = activity;
            // A null activity skips the launch; a(d_2, List) always passes null, so only the
            // startPurchase path can open the flow.
            if (activity2 != null) {
                a_2 billingClient = BillingManager.this.billingClient;
                if (billingClient != null) {
                    billingClient.b(activity2, build);
                }
            }
            return x_2.a;
        });
    }

    /**
     * Without a stored request the results are ignored; a result code other than 0 changes
     * nothing.
     */
    private final void processPurchases(Activity activity, d_2 billingResult, List purchases) {
        PurchaseRequest purchaseRequest = this.request;
        if (purchaseRequest == null) {
            return;
        }
        if (billingResult.b() == 0) {
            if (purchases != null) {
                for (Purchase it : (List<Purchase>) purchases) {
                    PurchaseRequest purchaseRequest2 = this.request;
                    n_2.c((Object) purchaseRequest2);
                    if (purchaseRequest2.skuDetails.b().length() > 0) {
                        List skuList = it.b();
                        PurchaseRequest purchaseRequest3 = this.request;
                        n_2.c((Object) purchaseRequest3);
                        // The first purchase whose list contains skuDetails.b() is stored; an
                        // empty skuDetails.b() matches nothing.
                        if (skuList.contains(purchaseRequest3.skuDetails.b())) {
                            PurchaseRequest purchaseRequest4 = this.request;
                            n_2.c((Object) purchaseRequest4);
                            purchaseRequest4.purchase = it;
                            break;
                        }
                    }
                }
            }
            PurchaseRequest purchaseRequest5 = this.request;
            n_2.c((Object) purchaseRequest5);
            // A purchase stored by an earlier call stays set, so it is reported again instead of a
            // new flow being launched.
            if (purchaseRequest5.purchase != null) {
                PurchaseCallback purchaseCallback = this.listener;
                if (purchaseCallback != null) {
                    PurchaseRequest purchaseRequest6 = this.request;
                    n_2.c((Object) purchaseRequest6);
                    purchaseCallback.onPurchased(purchaseRequest6.purchase);
                    return;
                }
                return;
            }
            PurchaseRequest purchaseRequest7 = this.request;
            n_2.c((Object) purchaseRequest7);
            SkuDetails skuDetails = purchaseRequest7.skuDetails;
            n_2.e((Object) skuDetails, "skuDetails");
            launchPurchaseFlow(activity, skuDetails);
            return;
        }
        billingResult.b();
    }

    private final void startConnection(final R7.a_2 onFailure, final R7.a_2 onSuccess) {
        // Already connected: only onSuccess runs, and onFailure is never invoked.
        if (this.connected) {
            if (onSuccess != null) {
                onSuccess.invoke();
                return;
            }
            return;
        }
        // Any exception while starting is printed and swallowed; neither callback runs and
        // connected stays unchanged.
        try {
            a_2 client = this.billingClient;
            n_2.c((Object) client);
            client.f(new Z2.b_2() {

                @Override
                public void a(d_2 billingResult) {
                    n_2.f((Object) billingResult, "billingResult");
                    // Code 0 marks connected; any other code marks disconnected and reports
                    // onFailed before onFailure runs.
                    if (billingResult.b() != 0) {
                        setConnected(BillingManager.this, false);
                        PurchaseCallback purchaseCallback = getListener(BillingManager.this);
                        if (purchaseCallback != null) {
                            purchaseCallback.onFailed();
                        }
                        R7.a_2 callback = onFailure;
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
                    R7.a_2 successCallback = onSuccess;
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                }

                @Override
                public void b() {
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
    public void a(d_2 billingResult, List purchases) {
        n_2.f((Object) billingResult, "billingResult");
        processPurchases(null, billingResult, purchases);
    }

    /**
     * A null token is sent as an empty string; the result reaches listener.onConsumed through
     * handleConsumeResult.
     */
    public final void queryProductDetails(final String token) {
        final Z2.d_2 consumeListener = (res, t) -> {
            handleConsumeResult(BillingManager.this, res, t);
        };
        runWhenConnected(() -> {
            a_2 billingClient = this.billingClient;
            if (billingClient != null) {
                billingClient.a(Z2.c_2.b()
                        .b(token != null ? token : "")
                        .a(), consumeListener);
            }
            return x_2.a;
        });
    }

    /**
     * A null activity returns without calling either callback. An existing client counts as
     * success even when it is not connected.
     */
    public final void connectClient(final Activity activity, final R7.a_2 onFailure, final R7.a_2 onSuccess) {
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
        // This object is registered as the listener, so purchase updates arrive at a(d_2, List).
        this.billingClient = a_2
                .c(activity)
                .c(this)
                .b()
                .a();
        startConnection(new R7.a_2() {
            public void run() {
                R7.a_2 callback = onFailure;
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public Object invoke() {
                run();
                return x_2.a;
            }
        }, new R7.a_2() {
            public void run() {
                R7.a_2 successListener = onSuccess;
                if (successListener != null) {
                    successListener.invoke();
                }
            }

            @Override
            public Object invoke() {
                run();
                return x_2.a;
            }
        });
    }

    /**
     * True once connectClient has built a client, whether or not the connection succeeded.
     */
    public final boolean isReady() {
        return this.billingClient != null;
    }

    public final void startPurchase(final Activity activity, PurchaseRequest request) {
        // initializing blocks overlapping purchases; it is cleared only in the success callback,
        // so after a failed connection later calls return early.
        if (this.initializing || request == null) {
            return;
        }
        this.initializing = true;
        // Replaces any earlier request, dropping the purchase it had stored.
        this.request = request;
        startConnection(null, () -> {
            queryPurchases((billingResult, list) -> {
                n_2.f(billingResult, "billingResult");
                n_2.f(list, "list");
                processPurchases(activity, (d_2) billingResult, (List) list);
                return x_2.a;
            });
            this.initializing = false;
            return x_2.a;
        });
    }

    /**
     * Always queries the "inapp" type; with a null callback the result goes nowhere.
     */
    public final void queryPurchases(final p_2 callback) {
        runWhenConnected(() -> {
            a_2 client = this.billingClient;
            if (client != null) {
                client.d("inapp", (result, purchases) -> {
                    n_2.f((Object) result, "p0");
                    n_2.f((Object) purchases, "p1");
                    p_2 function2 = callback;
                    if (function2 != null) {
                        function2.invoke(result, purchases);
                    }
                });
            }
            return x_2.a;
        });
    }

    public final void querySkuDetails(final List<String> productIds, final h_2 productListener, PurchaseCallback purL) {
        // The listener is replaced before any connection attempt, so connection failures from this
        // call reach purL.
        this.listener = purL;
        runWhenConnected(() -> {
            if (!isReady()) {
                return x_2.a;
            }
            e_2.a_2 build = e_2.c();
            n_2.e((Object) build, "newBuilder(...)");
            n_2.c((Object) productIds);
            build.b(productIds);
            build.c("inapp");
            a_2 client = this.billingClient;
            if (client != null) {
                client.e(build.a(), (billingResult, productDetails) -> {
                    n_2.f((Object) billingResult, "billingResult");
                    h_2 productDetailsListener = productListener;
                    if (productDetailsListener != null) {
                        productDetailsListener.a(billingResult, productDetails);
                    }
                });
            }
            return x_2.a;
        });
    }

    public final void setListener(PurchaseCallback listener) {
        this.listener = listener;
    }

    /**
     * These static accessors let the anonymous connection listener read and write private state.
     */
    public static final a_2 getBillingClient(BillingManager manager) {
        return manager.billingClient;
    }

    public static final PurchaseCallback getListener(BillingManager manager) {
        return manager.listener;
    }

    public static final void handlePurchases(BillingManager manager, Activity activity, d_2 res, List purchases) {
        manager.processPurchases(activity, res, purchases);
    }

    public static final void setInitializing(BillingManager manager, boolean z) {
        manager.initializing = z;
    }

    public static final void setConnected(BillingManager manager, boolean z) {
        manager.connected = z;
    }

    /**
     * onDisconnected is also called right before each purchase flow launch, not only on
     * disconnection.
     */
    public interface PurchaseCallback {
        void onConnected();
        void onPurchased(Purchase purchase);
        void onFailed();
        void onConsumed(String token, d_2 result);
        void onDisconnected();
    }
}
