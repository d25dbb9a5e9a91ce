/*
 * Checks that BillingManager holds a purchase query until its billing connection has finished
 * setup, then runs it. A hand-written BillingClient subclass is put into the manager's private
 * billingClient field by reflection. It records the state listener instead of connecting and
 * counts purchase queries, so the test decides when setup finishes.
 */
package app.billing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.*;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /** A client whose connection the test completes itself. */
    static class Client extends BillingClient {
        /**
         * Set by startConnection. isReady reports only whether it is set, so the client counts as
         * ready as soon as a connection was started.
         */
        BillingClientStateListener listener;
        /**
         * Counts only calls to the string-typed queryPurchasesAsync; the params overload leaves it
         * unchanged.
         */
        int queries;
        public void startConnection(BillingClientStateListener l) { listener = l; }
        public void queryPurchasesAsync(String type, PurchasesResponseListener l) { queries++; }
        /**
         * The remaining overrides do nothing and return 0 or null.
         */
        public int getConnectionState() { return 0; }
        public BillingResult isFeatureSupported(String s) { return null; }
        public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return null; }
        public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return null; }
        public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
        public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
        public void endConnection() { }
        public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { }
        public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { }
        public void queryPurchaseHistoryAsync(String s, PurchaseHistoryResponseListener l) { }
        public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) { }
        public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
        public boolean isReady() { return listener != null; }
    }

    @Test
    public void queuedActionRunsOnceConnected() throws Exception {
        BillingManager manager = new BillingManager();
        Client client = new Client();
        // The field name must match BillingManager's private field, or getDeclaredField throws
        // NoSuchFieldException.
        Field field = BillingManager.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        field.set(manager, client);

        // queryPurchases must start a connection, which sets listener, without querying yet. If it
        // does not start one, client.listener is null and the setup call below throws.
        manager.queryPurchases(null);
        assertEquals(0, client.queries);
        // Finishing setup with response code 0 runs the held query exactly once.
        client.listener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(0).build());
        assertEquals(1, client.queries);
    }
}
