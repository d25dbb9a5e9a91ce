/*
 * Checks how LoginActivity picks its first page from the last login method, and how the e-mail
 * page leads to the other methods. Each test logs in by one method, logs out, launches a fresh
 * LoginActivity and waits through StartDriver.settle for the page in the default container. The
 * remembered login type is not reset here, because that value is what decides the page under test.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.viewmodel.LoginViewModel;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import api.account.VerificationCode;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.fragment.MojiKaiwaSubsetLoginFragment;
import com.zalveno.accountui.ui.fragment.EmailLoginFragment;
import com.zalveno.accountui.ui.fragment.PhonePasswordAndSMSFragment;
import com.zalveno.accountui.ui.fragment.ResetPasswordFragment;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rest of the login pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRestPagesTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    private static Fragment page(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(login.getDefaultContainerId());
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void afterAPhoneLoginAndLogoutTheLoginScreenOpensOnThePhonePage() throws Exception {
        // Providers start before the login, which relies on AccountManager.
        d.startProviders();
        // A phone login followed by logout leaves phone as the remembered method, and the activity
        // is expected to open on the phone page.
        AccountSessionTest.loginByPhone("13900000201");
        AccountManager.INSTANCE.logout();
        LoginActivity login = (LoginActivity) d.launch(new Intent(d.app(), LoginActivity.class));
        assertTrue(d.settle(() -> page(login) instanceof PhonePasswordAndSMSFragment));
    }

    @Test
    public void afterAnEmailLoginAndLogoutTheEmailPageLinksToTheOtherMethodsWhereANewAddressOpensOneSignUpPage() throws Exception {
        d.startProviders();
        // Requests an e-mail code directly so that lastCode() holds it for the registration.
        StubServer.call(new VerificationCode(), HttpMethod.POST, "email", "rest@example.com");
        // Registers through a new view model outside any activity, which makes e-mail the
        // remembered method.
        new LoginViewModel().registerByEmail("rest@example.com", "secret1", StubServer.lastCode(), null);
        assertTrue(d.settle(AccountManager.INSTANCE::isLoggedIn));
        AccountManager.INSTANCE.logout();
        LoginActivity login = (LoginActivity) d.launch(new Intent(d.app(), LoginActivity.class));
        assertTrue(d.settle(() -> page(login) instanceof EmailLoginFragment));
        View other = login.findViewById(R.id.email_login_other);
        // After an e-mail login, the link to the other methods must be visible on the e-mail page.
        assertEquals(View.VISIBLE, other.getVisibility());
        type(login, R.id.email_login_email, "rest@example.com");
        // A wrong password for an address that has an account gives a toast, not the sign-up page.
        type(login, R.id.email_login_password, "wrong");
        login.findViewById(R.id.email_login_button).performClick();
        assertTrue(d.settle(() -> login.getViewModel().getToastLive().getValue() != null));
        other.performClick();
        assertTrue(d.settle(() -> page(login) instanceof MojiKaiwaSubsetLoginFragment));

        // "More ways" -> "E-mail": an address with no account opens one sign-up page, with that address
        login.showLoginPage();
        assertTrue(d.settle(() -> page(login) instanceof EmailLoginFragment));
        // Views are read from this fragment's own view so that they belong to the page just shown.
        View mail = page(login).requireView();
        ((EditText) mail.findViewById(R.id.email_login_email)).setText("new@example.com");
        ((EditText) mail.findViewById(R.id.email_login_password)).setText("secret2");
        mail.findViewById(R.id.email_login_button).performClick();
        assertTrue(d.settle(() -> page(login) instanceof ResetPasswordFragment));
        // Lets pending work run before the count, so a second ResetPasswordFragment added by the
        // same click would be counted.
        d.settle(() -> true);
        // Exactly one sign-up fragment must exist, so one click opens one page.
        assertEquals(1, login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResetPasswordFragment).count());
        assertEquals("new@example.com", ((EditText) page(login).requireView().findViewById(R.id.rp_user)).getText().toString());
    }
}
