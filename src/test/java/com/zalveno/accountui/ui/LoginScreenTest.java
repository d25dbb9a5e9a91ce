/*
 * Opens LoginActivity the way the app does, through LoginGuard.requireLogin from a plain host
 * activity, and checks the messages the e-mail form shows for empty fields before a real login.
 * openLogin waits for the route map to be filled, then adds routes for the login activity and the
 * e-mail fragment. It logs out and sets the privacy flag before calling the guard. The intent the
 * guard starts is checked for its target class and then launched by the driver.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.viewmodel.LoginViewModel;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.account.LoginGuard;
import app.cloud.StubServer;
import app.cloud.WithStubServer;
import app.prefs.NormalSettings;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.accountui.ui.fragment.EmailLoginFragment;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.zalveno.base.account.AccountManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    /** A logged-out user sent to login by the guard, on the login screen it opens. */
    private LoginActivity openLogin() {
        d.startProviders();
        // Waits until the route map has entries, so the routes added next join a map that is
        // already filled.
        d.settle(() -> !RouteMapKt.isEmptyRouteMap());
        RouteMapKt.addRouteItem(new RouteItem("/Login/LoginActivity", LoginActivity.class.getName(), "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/HCAccount/EmailLoginFragment", EmailLoginFragment.class.getName(), "", ""));
        AccountManager.INSTANCE.logout();
        // The guard is called with the privacy flag set, the state in which the test expects it to
        // start LoginActivity.
        NormalSettings.getInstance().setPrivacyFlag(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 0 and no action; only the intent that gets started matters here.
        LoginGuard.INSTANCE.requireLogin(host, 0, null);
        Intent opened = d.nextStarted();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        return (LoginActivity) d.launch(opened);
    }

    @Test
    public void theGuardOpensTheLoginScreen() {
        LoginActivity login = openLogin();
        d.settle(() -> true);
        assertFalse(login.isFinishing());
    }

    @Test
    public void emailLoginThroughTheScreenRefusesEmptyFields() throws Exception {
        String mail = "screen@example.com";
        // Registers an account first through a view model outside any activity, using sendRequest
        // to have the e-mail code issued and codes() to wait for it.
        LoginViewModel vm = new LoginViewModel();
        int before = StubServer.control("codes", null).getJSONArray("codes").length();
        vm.sendRequest(mail, new HashMap<>());
        d.settle(() -> codes() > before);
        vm.registerByEmail(mail, "secret1", StubServer.lastCode(), null);
        d.settle(AccountManager.INSTANCE::isLoggedIn);

        // openLogin logs out, so the login checked at the end can only come through the screen.
        LoginActivity login = openLogin();
        login.showLoginPage();
        d.settle(() -> login.findViewById(R.id.email_login_button) != null);
        // An empty submit must leave the user logged out and put the address prompt in the
        // progress view's message.
        login.findViewById(R.id.email_login_button).performClick();
        d.settle(() -> true);
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        TextView tip = login.getProgressView().findViewById(R.id.aren_view_msg);
        assertEquals("Please enter your e-mail address", tip.getText().toString());
        ((EditText) login.findViewById(R.id.email_login_email)).setText(mail);
        login.findViewById(R.id.email_login_button).performClick();
        // The message is read straight after the click, with no wait, so this check has to run
        // synchronously on the click.
        assertEquals("Please enter your password", tip.getText().toString());
        ((EditText) login.findViewById(R.id.email_login_password)).setText("secret1");
        login.findViewById(R.id.email_login_button).performClick();
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && login.isFinishing()));
        AccountManager.INSTANCE.logout();
    }

    /**
     * Codes issued so far by the server; exceptions are wrapped so the method can be used inside
     * settle lambdas.
     */
    private static int codes() {
        try {
            return StubServer.control("codes", null).getJSONArray("codes").length();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
