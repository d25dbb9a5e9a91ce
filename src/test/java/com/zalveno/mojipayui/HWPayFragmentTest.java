/*
 * Drives HWPayFragment inside a plain FragmentActivity against StubServer, which is started once
 * for the class. Each test starts the providers and logs in. show() then attaches the fragment,
 * built from one purchase item and one product. Selecting the row at index 2 and clicking the
 * purchase bar places an order. idleUntil then polls until an H5PaymentActivity is started for
 * result. The second test also checks the row titles and the price text, and checks that coming
 * back from the pay page starts PayFinishActivity with request code 101.
 */
package com.zalveno.mojipayui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.StubServer;
import app.model2.Settings2;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;
import com.zalveno.mojipay.basepay.H5PaymentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Huawei-flavour order screen: its pay-type rows, and a WeChat order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class HWPayFragmentTest {
    @BeforeClass
    public static void start() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stop() {
        // Logging out clears the session held by the AccountManager singleton, which outlives this
        // class, before the server goes away.
        AccountManager.INSTANCE.logout();
        StubServer.stop();
    }

    /**
     * Runs at most 400 rounds, each moving the main looper 100 ms and sleeping 10 ms of real time
     * so other threads can deliver. It returns quietly on timeout, and the caller's next assertion
     * then fails.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The order screen for a WeChat row and a VIP product, sold through a web order when webPay. */
    private static HWPayFragment show(FragmentActivity host, boolean webPay) {
        MojiPurchaseItem wechat = new MojiPurchaseItem();
        wechat.payType = 1;
        wechat.thirdPartyPid = "vip_month";
        Settings2 product = new Settings2();
        product.name = "VIP";
        product.price = 12.5f;
        product.extraData = "vip_month";
        product.webPay = webPay;
        product.pid = "vip_month";
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList takes an ArrayList,
        // and List.of gives an immutable list that is not one.
        args.putParcelableArrayList("purchase_items", new ArrayList<>(List.of(wechat)));
        args.putParcelable("product_info", product);
        HWPayFragment fragment = new HWPayFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works at once; the 300 ms
        // idle after it lets the rows bind.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return fragment;
    }

    @Test
    public void aWebPayProductPlacesAWebOrderAndOpensItsPayPage() throws Exception {
        new StartDriver().startProviders();
        AccountSessionTest.loginByPhone("13900000042");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HWPayFragment fragment = show(host, true);
        ((RecyclerView) fragment.requireView().findViewById(R.id.recycleView)).getChildAt(2).performClick();
        // The row at index 2 is WeChat Pay, by the titles asserted in the next test, and it is
        // selected before the purchase bar is clicked.
        fragment.requireView().findViewById(R.id.purchase_bar).performClick();
        // The one-element array lets the lambda store the intent it finds, since a local captured
        // by a lambda must be effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        assertEquals(H5PaymentActivity.class.getName(), started[0].intent.getComponent().getClassName());
    }

    @Test
    public void listsThePayTypesAndAnUnpaidWeChatOrderEndsFailed() throws Exception {
        new StartDriver().startProviders();
        // Registers the /Pay/PayFinish route, so the router can resolve the result page when the
        // flow comes back from the pay page.
        RouteMapKt.addRouteItem(new RouteItem("/Pay/PayFinish", PayFinishActivity.class.getName(), "", ""));
        AccountSessionTest.loginByPhone("13900000041");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        HWPayFragment fragment = show(host, false);

        RecyclerView rows = fragment.requireView().findViewById(R.id.recycleView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        // Three rows are shown even though the arguments hold a single purchase item.
        assertEquals(List.of("Huawei Pay", "Alipay", "WeChat Pay"), titles);
        // A price of 12.5f is shown with two decimals, as "12.50".
        assertEquals("12.50", ((TextView) fragment.requireView().findViewById(R.id.price_value)).getText().toString());

        // Huawei, selected first, starts nothing; WeChat places an order and opens its pay page.
        TextView purchase = fragment.requireView().findViewById(R.id.purchase_bar);
        purchase.performClick();
        ShadowActivity shadow = shadowOf(host);
        // The first row is selected at this point, and clicking purchase with it started no
        // activity.
        assertNull(shadow.getNextStartedActivity());
        rows.getChildAt(2).performClick();
        purchase.performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(H5PaymentActivity.class.getName(), started[0].intent.getComponent().getClassName());

        // Back from the pay page, the result page opens and ends failed for the unpaid order.
        controller.pause().resume();
        // The pause and resume before this stand for the return from the pay page. The next
        // activity started for result is the result page, with request code 101.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(101, forResult.requestCode);
        // The result page is built from the captured intent, so it gets whatever extras the
        // fragment put there.
        PayFinishActivity page = Robolectric.buildActivity(PayFinishActivity.class, forResult.intent).setup().get();
        Button confirm = page.findViewById(R.id.btnConfirm);
        // The OK text on the confirm button is the ending that PayFinishActivityTest expects for
        // an unpaid order.
        idleUntil(() -> confirm.getText().toString().equals(page.getString(R.string.dialog_ui_ok)));
        assertEquals(page.getString(R.string.dialog_ui_ok), confirm.getText().toString());
    }
}
