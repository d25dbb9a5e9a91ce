/*
 * Checks that the set-password screen refuses a five-character password and saves an
 * eight-character one on the server. A phone login provides the session, the activity opens with
 * FROM_LOGIN false, and hasPassword() reads the flag from the server profile to see what was
 * saved.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import api.account.Profile;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Set password (/HCAccount/SetupPassword): 6 to 18 characters, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class SetupPasswordTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    private static boolean hasPassword() throws Exception {
        // Reads the hasPassword field of the profile with the current session; unboxing throws if
        // the field is absent.
        return (Boolean) ((Map<?, ?>) StubServer.call(new Profile(), HttpMethod.GET).result).get("hasPassword");
    }

    @Test
    public void aShortPasswordIsRefusedAValidOneSaved() throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone("13700000002");
        SetupPasswordActivity page = (SetupPasswordActivity) d.launch(new Intent(d.app(), SetupPasswordActivity.class).putExtra("FROM_LOGIN", false));
        d.settle(() -> page.findViewById(R.id.set_password_edit) != null);
        EditText edit = page.findViewById(R.id.set_password_edit);
        edit.setText("12345");
        page.findViewById(R.id.set_password_submit).performClick();
        // settle(() -> false) never succeeds, so pending work runs for the whole wait, giving a
        // save of the short password time to reach the server before the check.
        d.settle(() -> false);
        assertFalse(hasPassword());
        edit.setText("secret12");
        page.findViewById(R.id.set_password_submit).performClick();
        // The valid password closes the screen; the server check comes after that close.
        assertTrue(d.settle(page::isFinishing));
        assertTrue(hasPassword());
    }
}
