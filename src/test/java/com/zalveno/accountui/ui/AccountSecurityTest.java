package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import api.account.Bindings;
import api.account.Profile;
import api.account.VerificationCode;
import app.cloud.HttpMethod;
import app.cloud.StubServer;

import com.alvero.hcbase.entities.BindAccountItem;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import request.AuthPayload;

/** Account and security (opened from the settings): verify, then bind a new phone or change the e-mail; unbind a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private final StartDriver d = new StartDriver();

    @BeforeClass
    public static void start() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** Runs the app until the server's answer to api contains text (or, with absent, no longer does). */
    private boolean serverShows(app.cloud.CloudApi api, String text, boolean absent) {
        return d.settle(() -> {
            try {
                return StubServer.call(api, HttpMethod.GET).result.toString().contains(text) != absent;
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static String codeFor(String key, String value) throws Exception {
        StubServer.call(new VerificationCode(), HttpMethod.POST, key, value, "countryCode", "86");
        return StubServer.lastCode();
    }

    /** Submits a code on a page with a code field and submit button; returns what the app opened next. */
    private Intent submit(Activity page, int codeId, int submitId, String code) {
        ((EditText) page.findViewById(codeId)).setText(code);
        page.findViewById(submitId).performClick();
        d.settle(page::isFinishing);
        return d.nextStarted();
    }

    /** Verifies the logged-in phone by its SMS code (a wrong one first) and returns the next page. */
    private Intent verify(String mobile, String from) throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone(mobile);
        Activity page = d.launch(new Intent(d.app(), VerifyAccountActivity.class).putExtra("from", from));
        String code = codeFor("mobile", mobile);
        assertNull(submit(page, R.id.pm_code, R.id.login_tabs_submit, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1)));
        assertFalse(page.isFinishing());
        return submit(page, R.id.pm_code, R.id.login_tabs_submit, code);
    }

    @Test
    public void verifiedThenANewPhoneIsBound() throws Exception {
        Intent next = verify("13700000021", "change_phone");
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        Activity bind = d.launch(next);
        ((EditText) bind.findViewById(R.id.pm_phone)).setText("13700000022");
        ((EditText) bind.findViewById(R.id.pm_code)).setText(codeFor("mobile", "13700000022"));
        bind.findViewById(R.id.login_tabs_submit).performClick();
        assertTrue(serverShows(new Profile(), "mobile=13700000022", false));
    }

    @Test
    public void verifiedThenTheEmailIsChanged() throws Exception {
        Intent next = verify("13700000023", "change_email");
        assertEquals(EditUserMailActivity.class.getName(), next.getComponent().getClassName());
        Activity mail = d.launch(next);
        ((EditText) mail.findViewById(R.id.add_email_email)).setText("me@kaiwa.test");
        submit(mail, R.id.add_email_code, R.id.add_email_submit, codeFor("email", "me@kaiwa.test"));
        assertTrue(mail.isFinishing());
        assertTrue(serverShows(new Profile(), "email=me@kaiwa.test", false));
    }

    @Test
    public void theScreenShowsTheBindingsAndUnbindsAfterTheConfirm() throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone("13700000024");
        StubServer.call(new AuthPayload(), HttpMethod.POST, "authName", "QQAuth", "authPayload", Map.of("openId", "qq-1"));
        SettingsActivity settings = (SettingsActivity) d.launch(new Intent(d.app(), SettingsActivity.class));
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0)).findPreference("account_and_security_setting").performClick();
        AccountAndSecuritySettingsActivity page = (AccountAndSecuritySettingsActivity) d.launch(d.nextStarted());
        assertTrue(d.settle(() -> StartDriver.visibleTexts(page.getWindow().getDecorView()).contains("13700000024")));
        // This app's config hides the QQ row (no QQ app id); its tap handler is the activity's bindAccount.
        BindAccountItem qq = new BindAccountItem();
        qq.setAccountType(2);
        qq.setBind(true);
        qq.setTitle("QQ");
        page.bindAccount(qq);
        ((TextView) d.newDialog().findViewById(R.id.tv_positive)).performClick();
        assertTrue(d.settle(() -> "Unbound".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(serverShows(new Bindings(), "qq", true));
    }
}
