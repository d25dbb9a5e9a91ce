/*
 * Exercises the login pages laid out for screens at least 600dp wide, under the sw600dp qualifier,
 * against StubServer. open logs out, sets the last login type and launches LoginActivity, then
 * waits for the fragment in its default container; that fragment's class tells which page is
 * showing. openPhonePage goes from the main pad page to the phone page after ticking the
 * agreement. Tests cover password login, code login, a WeChat sign-in answered by building the
 * SendAuth response WXEntryActivity receives, and a QQ sign-in that binds a phone with AppFlags
 * on.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.account.Password;
import api.account.WechatBinding;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;
import app.common.AppFlags;
import app.share3.ThirdAuthConfig;
import app.share3.WeChatShareManager;
import app.share3.WeChatShareTest;

import com.drakeet.multitype.MultiTypeAdapter;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WeChatAppStandIn;
import com.zalveno.accountui.ui.fragment.DictMainLoginFragment;
import com.zalveno.accountui.ui.fragment.ExperimentPhonePswAndVerFragment;
import com.zalveno.accountui.ui.fragment.PhoneNumberFragment;
import com.zalveno.accountui.ui.fragment.PhoneVerificationFragment;
import com.zalveno.accountui.ui.fragment.ThirdPartyLoginFragment;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountPreferences;
import com.zalveno.base.account.AccountSessionTest;

import shareauth.ShareAuthManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The pad login page (a screen at least 600dp wide) and the pages it leads to, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class LoginPadPagesTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    private LoginActivity open(int lastLoginType) {
        d.startProviders();
        AccountManager.INSTANCE.logout();
        // The stored last login type chooses the first page: -1000 gives DictMainLoginFragment and
        // 0 gives ThirdPartyLoginFragment, as the tests assert.
        AccountPreferences.INSTANCE.setLastLoginType(lastLoginType);
        LoginActivity login = (LoginActivity) d.launch(new Intent(d.app(), LoginActivity.class));
        // The settle result is not asserted here; callers check which page appeared.
        d.settle(() -> page(login) != null);
        return login;
    }

    private static Fragment page(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(login.getDefaultContainerId());
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** The pad page, its agreement ticked, then its phone button. */
    private LoginActivity openPhonePage() {
        LoginActivity login = open(-1000);
        assertTrue(page(login) instanceof DictMainLoginFragment);
        login.findViewById(R.id.dml_agree).performClick();
        login.findViewById(R.id.dml_mobile_login).performClick();
        assertTrue(d.settle(() -> page(login) instanceof ExperimentPhonePswAndVerFragment));
        return login;
    }

    @Test
    public void phonePageRefusesAWrongPasswordAndLogsInWithTheRightOne() throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone("13900000301");
        // The account and its password are created while logged in; open() then logs out before
        // showing the login page.
        StubServer.call(new Password(), HttpMethod.PUT, "password", "secret12");
        LoginActivity login = openPhonePage();
        // the login button, off until both are typed, still reads
        TextView button = login.findViewById(R.id.ppv_login);
        assertFalse(button.isEnabled());
        // getCurrent picks the state drawable for the button's disabled state, whose fill colour
        // is the background the text is read against.
        int buttonBackground = ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), buttonBackground) >= 4.5);
        type(login, R.id.ppv_phone, "13900000301");
        type(login, R.id.ppv_password, "wrongpw1");
        login.findViewById(R.id.ppv_login).performClick();
        // A wrong password is reported through the view model's toast live data, and the session
        // stays logged out.
        assertTrue(d.settle(() -> login.getViewModel().getToastLive().getValue() != null));
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        type(login, R.id.ppv_password, "secret12");
        login.findViewById(R.id.ppv_login).performClick();
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && login.isFinishing()));
        AccountManager.INSTANCE.logout();
    }

    @Test
    public void codePageRefusesAWrongCodeCountsDownResendsAndLogsIn() throws Exception {
        LoginActivity login = openPhonePage();
        // Switching to the code method makes the login button send a code and open the
        // verification page.
        login.findViewById(R.id.ppv_change_method).performClick();
        type(login, R.id.ppv_phone, "13900000302");
        login.findViewById(R.id.ppv_login).performClick();
        assertTrue(d.settle(() -> page(login) instanceof PhoneVerificationFragment));
        String first = StubServer.lastCode(); // sent as the page opens
        TextView resend = login.findViewById(R.id.pv_send_code);
        assertFalse(resend.isEnabled());
        // The countdown starts at 60s, and resend stays disabled while it runs.
        assertEquals("60s", ((TextView) login.findViewById(R.id.pv_countdown)).getText().toString());

        // Any code other than the issued one is wrong; 111111 is used when the issued code is
        // 000000 so the guess never matches.
        type(login, R.id.pv_code_input, first.equals("000000") ? "111111" : "000000");
        assertTrue(d.settle(() -> login.getViewModel().getToastLive().getValue() != null));
        assertFalse(AccountManager.INSTANCE.isLoggedIn());

        // 61 s of looper time passes the 60 s countdown, which re-enables resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        Thread.sleep(1100); // the stand-in refuses a second code to a number within a second
        resend.performClick();
        // Waits until the server has issued a code different from the first one.
        assertTrue(d.settle(() -> !first.equals(lastCode())));
        type(login, R.id.pv_code_input, lastCode());
        assertTrue(d.settle(AccountManager.INSTANCE::isLoggedIn));
        AccountManager.INSTANCE.logout();
    }

    /**
     * Wraps the checked exception so this can be called inside lambdas passed to settle.
     */
    private static String lastCode() {
        try {
            return StubServer.lastCode();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String lastCodeTarget() {
        try {
            org.json.JSONArray codes = StubServer.control("codes", null).getJSONArray("codes");
            // Target of the most recently issued code; an empty list makes getJSONObject(-1)
            // throw, which surfaces as IllegalStateException.
            return codes.getJSONObject(codes.length() - 1).getString("target");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat hands back a sign-in code, as the WeChat app does through WXEntryActivity. */
    private static void weChatAnswers(LoginActivity login, String code) {
        // The last request sent to WeChat must be an auth request, which shows the tap actually
        // started a sign-in.
        assertTrue(WeChatAppStandIn.SENT.get(WeChatAppStandIn.SENT.size() - 1) instanceof SendAuth.Req);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        // setup runs the entry activity's lifecycle, which hands the response on to the login in
        // progress.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(login, WXEntryActivity.class).putExtras(extras)).setup();
    }

    @Test
    public void weChatFromThePadPageLogsInAndTheLastLoginPageRepeatsIt() throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone("13900000303"); // an account with a phone, WeChat bound to it
        StubServer.call(new WechatBinding(), HttpMethod.PUT, "code", "wx-pad-1");
        LoginActivity login = open(-1000);
        WeChatShareTest.install(login, "com.tencent.mm");
        RecyclerView row = login.findViewById(R.id.dml_third_login);
        MultiTypeAdapter adapter = (MultiTypeAdapter) row.getAdapter();
        // The row's items are plain integers here, with 0 first and -1 last.
        assertEquals(0, adapter.getItems().get(0)); // WeChat first, then the e-mail login
        assertEquals(-1, adapter.getItems().get(adapter.getItemCount() - 1));
        login.findViewById(R.id.dml_agree).performClick();
        row.measure(0, 0);
        // Laying the row out creates the view holder for position 0 so it can be tapped.
        row.layout(0, 0, 1200, 400);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        weChatAnswers(login, "wx-pad-1");
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && login.isFinishing()));
        // Login type 0 is recorded, and open(0) below relies on it to show the last-login page.
        assertEquals(0, AccountManager.INSTANCE.getLoginType());

        LoginActivity again = open(0);
        assertTrue(page(again) instanceof ThirdPartyLoginFragment);
        // On the last-login page the title view starts the WeChat sign-in again.
        again.findViewById(R.id.item_title_view).performClick();
        weChatAnswers(again, "wx-pad-1");
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && again.isFinishing()));
        AccountManager.INSTANCE.logout();
        WeChatShareManager.Companion.getINSTANCE().unregister(); // the app stays registered with WeChat otherwise
    }

    @Test
    public void withTheTipFlagAQqSignInBindsAPhoneThroughTheNumberAndCodePages() throws Exception {
        AppFlags.enabled = true; // the developer switch the app turns off at start
        try {
            LoginActivity login = open(-1000);
            WeChatShareTest.install(login, "com.tencent.mobileqq");
            // The QQ sign-in is started directly with auth item 2, the login type checked at the
            // end.
            ShareAuthManager.authorize(login, ThirdAuthConfig.createAuthItem(2), login.getViewModel().getAuthorizeListener());
            assertTrue(d.settle(() -> page(login) instanceof PhoneNumberFragment));
            // With an empty number, next only shows a toast and the page does not change.
            login.findViewById(R.id.pn_next).performClick();
            assertEquals("Enter the phone number", ShadowToast.getTextOfLatestToast());
            type(login, R.id.pn_phone, "13900000304");
            login.findViewById(R.id.pn_next).performClick();
            assertTrue(d.settle(() -> page(login) instanceof PhoneVerificationFragment));
            // endsWith lets the stored target carry text before the number.
            assertTrue(d.settle(() -> lastCodeTarget().endsWith("13900000304")));
            type(login, R.id.pv_code_input, lastCode());
            // the session the QQ sign-in opened is kept from the start; the login completes once the phone is bound
            assertTrue(d.settle(() -> AccountManager.INSTANCE.getLoginType() == 2 && AccountManager.INSTANCE.isLoggedIn()));
            AccountManager.INSTANCE.logout();
        } finally {
            // Reset in finally so a failed assertion cannot leave the switch on for later tests.
            AppFlags.enabled = false;
        }
    }
}
