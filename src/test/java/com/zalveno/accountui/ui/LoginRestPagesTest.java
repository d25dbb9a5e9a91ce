package com.zalveno.accountui.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.cloud.StubServer;

import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.accountui.ui.fragment.PhonePasswordAndSMSFragment;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rest of the login pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRestPagesTest {
    private final StartDriver d = new StartDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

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
}
