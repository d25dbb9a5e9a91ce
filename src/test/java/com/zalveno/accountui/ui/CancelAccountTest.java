/*
 * Walks account deletion. After a phone login it ticks the agreement box and taps confirm. On the
 * resulting dialog, the positive button must stay disabled during a countdown and become enabled
 * once main-looper time passes it. Tapping the button must finish the page and log the session
 * out. Logging in with the same phone then yields a different user id, which shows the old account
 * is gone on the server.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.cloud.WithStubServer;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Delete account: agree, confirm once the 5 s countdown ends, deleted on the server, logged out. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    @Test
    public void theAccountIsDeletedAfterTheCountdownAndLoggedOut() throws Exception {
        AccountSessionTest.loginByPhone("13700000004");
        // Captured before deletion so the id of the account made by the later login can be
        // compared with it.
        String deleted = AccountManager.INSTANCE.getUserId();
        CancelAccountActivity page = (CancelAccountActivity) d.launch(new Intent(d.app(), CancelAccountActivity.class));
        ((CompoundButton) page.findViewById(R.id.cancel_account_agree_box)).setChecked(true);
        page.findViewById(R.id.cancel_account_confirm).performClick();
        Dialog dialog = d.newDialog();
        TextView delete = dialog.findViewById(R.id.tv_positive);
        // Looper time is advanced by hand: after 1 s the button is still off, and after 6 s in
        // total it is on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(delete.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(delete.isEnabled());
        delete.performClick();
        assertTrue(d.settle(page::isFinishing));
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        // the phone now signs up a new account
        AccountSessionTest.loginByPhone("13700000004");
        assertNotEquals(deleted, AccountManager.INSTANCE.getUserId());
    }
}
