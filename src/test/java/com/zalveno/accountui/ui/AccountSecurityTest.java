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
import app.cloud.WithStubServer;

import com.alvero.hcbase.entities.BindAccountItem;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import request.AuthPayload;

/** Account and security (opened from the settings): verify (a wrong code refused with a message), then bind a new phone (shown on the screen) or change the e-mail; unbind a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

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

    /** Opens the security screen from the settings; returns its controller. */
    private ActivityController<? extends Activity> securityScreen() {
        SettingsActivity settings = (SettingsActivity) d.launch(new Intent(d.app(), SettingsActivity.class));
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0)).findPreference("account_and_security_setting").performClick();
        d.launch(d.nextStarted());
        return d.controllers().get(d.controllers().size() - 1);
    }

    /** On the verify screen opened by open: a wrong SMS code is refused with its message left showing, the right one leads on (returned). */
    private Intent verify(String mobile, Intent open) throws Exception {
        Activity page = d.launch(open);
        String code = codeFor("mobile", mobile);
        ((EditText) page.findViewById(R.id.pm_code)).setText(code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        page.findViewById(R.id.login_tabs_submit).performClick();
        assertTrue(d.settle(() -> StartDriver.visibleTexts(page.getWindow().getDecorView()).contains("Verification failed")));
        assertNull(d.nextStarted());
        assertFalse(page.isFinishing());
        return submit(page, R.id.pm_code, R.id.login_tabs_submit, code);
    }

    @Test
    public void verifiedThenANewPhoneIsBound() throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone("13700000021");
        ActivityController<? extends Activity> security = securityScreen();
        AccountAndSecuritySettingsActivity page = (AccountAndSecuritySettingsActivity) security.get();
        page.getFragment().findPreference("phone_setting").performClick();
        security.pause().stop();
        Intent next = verify("13700000021", d.nextStarted());
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        Activity bind = d.launch(next);
        ((EditText) bind.findViewById(R.id.pm_phone)).setText("13700000022");
        ((EditText) bind.findViewById(R.id.pm_code)).setText(codeFor("mobile", "13700000022"));
        bind.findViewById(R.id.login_tabs_submit).performClick();
        assertTrue(d.settle(bind::isFinishing));
        security.restart().resume();
        assertTrue(d.settle(() -> StartDriver.visibleTexts(page.getWindow().getDecorView()).contains("13700000022")));
    }

    @Test
    public void verifiedThenTheEmailIsChanged() throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone("13700000023");
        Intent next = verify("13700000023", new Intent(d.app(), VerifyAccountActivity.class).putExtra("from", "change_email"));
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
        AccountAndSecuritySettingsActivity page = (AccountAndSecuritySettingsActivity) securityScreen().get();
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
