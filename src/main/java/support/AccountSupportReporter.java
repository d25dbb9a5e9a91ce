package support;

import com.zalveno.base.account.AccountManager;

/** Completes a logout the server has accepted: the local session ends and the listeners hear of it. */
public final class AccountSupportReporter {
    private AccountSupportReporter() {
    }

    public static void report() {
        AccountManager.INSTANCE.logout();
    }
}
