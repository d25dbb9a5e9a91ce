package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.viewmodel.LoginViewModel;

import android.content.Intent;
import android.view.View;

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

    @Test
    public void afterAPhoneLoginAndLogoutTheLoginScreenOpensOnThePhonePage() throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone("13900000201");
        AccountManager.INSTANCE.logout();
        LoginActivity login = (LoginActivity) d.launch(new Intent(d.app(), LoginActivity.class));
        assertTrue(d.settle(() -> page(login) instanceof PhonePasswordAndSMSFragment));
    }

    @Test
    public void afterAnEmailLoginAndLogoutTheEmailPageLinksToTheOtherMethods() throws Exception {
        d.startProviders();
        StubServer.call(new VerificationCode(), HttpMethod.POST, "email", "rest@example.com");
        new LoginViewModel().registerByEmail("rest@example.com", "secret1", StubServer.lastCode(), null);
        assertTrue(d.settle(AccountManager.INSTANCE::isLoggedIn));
        AccountManager.INSTANCE.logout();
        LoginActivity login = (LoginActivity) d.launch(new Intent(d.app(), LoginActivity.class));
        assertTrue(d.settle(() -> page(login) instanceof EmailLoginFragment));
        View other = login.findViewById(R.id.email_login_other);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.performClick();
        assertTrue(d.settle(() -> page(login) instanceof MojiKaiwaSubsetLoginFragment));
    }
}
