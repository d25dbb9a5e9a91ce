/*
 * Tests PayFinishActivity against an order placed through PaymentManager. placeOrder logs in,
 * calls payWithParams with a payType and productId map, and takes the order id from the last path
 * segment of the url extra on the started page. StubServer's mark-paid control can then flag that
 * id as paid. payResult opens the result page and waits for the confirm button to settle on one of
 * two texts. It asserts which text appeared, clicks, and returns the EXTRA_PAY_RESULT flag. Each
 * test logs in with a different number.
 */
package com.zalveno.mojipayui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import app.cloud.StubServer;
import app.cloud.WithStubServer;
import app.model2.PaymentManager;

import com.obvitec.kaiwa.R;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The result page polls the stand-in for the order that PaymentManager placed (WeChat H5). */
@RunWith(RobolectricTestRunner.class)
public class PayFinishActivityTest extends WithStubServer {
    /**
     * Gives up after 400 rounds of 100 ms looper time plus 10 ms of real sleep; the assertion that
     * follows reports any timeout.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Places a WeChat order as the pay page does and returns its id, read from the H5 page it opens. */
    private static String placeOrder(String mobile) throws Exception {
        AccountSessionTest.loginByPhone(mobile);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>(Map.of("payType", "1", "productId", "vip_month"));
        PaymentManager.INSTANCE.payWithParams(host, params, "vip_month", null);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        // Only the path of the url is kept, so a query string is dropped.
        String url = Uri.parse(started[0].getStringExtra("url")).getPath();
        // For a path "/pay/abc123", lastIndexOf('/') is 4, and the substring from 5 is "abc123". A
        // path with no slash gives -1 + 1 = 0, which is the whole path.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** Opens the result page, waits for the poll to end and confirms; returns the payResult extra. */
    private static boolean payResult(int expectedButton) throws Exception {
        PayFinishActivity page = Robolectric.buildActivity(PayFinishActivity.class).setup().get();
        Button confirm = page.findViewById(R.id.btnConfirm);
        // The wait ends on either text, so an unpaid order does not run the full 400 rounds; the
        // assertion then checks that the expected text is the one shown.
        idleUntil(() -> confirm.getText().toString().equals(page.getString(R.string.pay_finish_complete))
                || confirm.getText().toString().equals(page.getString(R.string.dialog_ui_ok)));
        assertEquals(page.getString(expectedButton), confirm.getText().toString());
        confirm.performClick();
        // The result code is RESULT_OK whether or not the order was paid; the outcome is carried
        // only by the extra.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        return shadowOf(page).getResultIntent().getBooleanExtra(PayFinishActivity.EXTRA_PAY_RESULT, false);
    }

    @Test
    public void unpaidOrderEndsFailed() throws Exception {
        placeOrder("13900000031");
        assertFalse(payResult(R.string.dialog_ui_ok));
        // After an unpaid ending, the companion's NEED_CONTACT_SERVER flag is left true.
        assertTrue(PayFinishActivity.Companion.getNEED_CONTACT_SERVER());
    }

    @Test
    public void orderMarkedPaidEndsInSuccess() throws Exception {
        // The order is marked paid before the result page opens, so its polling can already see it
        // paid.
        StubServer.control("mark-paid", "{\"orderId\":\"" + placeOrder("13900000032") + "\"}");
        assertTrue(payResult(R.string.pay_finish_complete));
    }

    @Test
    public void successStaysWhenThePageComesBack() throws Exception {
        StubServer.control("mark-paid", "{\"orderId\":\"" + placeOrder("13900000033") + "\"}");
        ActivityController<PayFinishActivity> controller = Robolectric.buildActivity(PayFinishActivity.class).setup();
        PayFinishActivity page = controller.get();
        Button confirm = page.findViewById(R.id.btnConfirm);
        String complete = page.getString(R.string.pay_finish_complete);
        idleUntil(() -> confirm.getText().toString().equals(complete));
        // the screen goes off and on again: the paid order stays paid
        controller.pause().resume();
        // The text is read right after resume with no idling, so a fresh poll has had no chance to
        // change it.
        assertEquals(complete, confirm.getText().toString());
        confirm.performClick();
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra(PayFinishActivity.EXTRA_PAY_RESULT, false));
    }
}
