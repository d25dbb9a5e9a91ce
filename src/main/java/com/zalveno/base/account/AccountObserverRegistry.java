/*
 * Process-wide registry of account listeners, kept in copy-on-write lists so each notify loop
 * walks a snapshot and a listener may add or remove listeners during its own callback. The add
 * methods skip a listener that is already present, so each listener is told about each event once.
 * Login notifications go out only while AccountManager reports a logged-in user. Logout
 * notifications go to every login listener, then call clear on the shared ImageLoader. User-change
 * notifications pass role and flag through unchanged, in registration order.
 */
package com.zalveno.base.account;

import kotlin.jvm.internal.Intrinsics;


import app.image.ImageLoader;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountObserverRegistry {
    public static final AccountObserverRegistry INSTANCE = new AccountObserverRegistry();

    private static final CopyOnWriteArrayList accountCallbacks = new CopyOnWriteArrayList();
    private static final CopyOnWriteArrayList preLoginCallbacks = new CopyOnWriteArrayList();
    private static final CopyOnWriteArrayList preLogoutCallbacks = new CopyOnWriteArrayList();
    private static final CopyOnWriteArrayList userChangeListeners = new CopyOnWriteArrayList();

    private AccountObserverRegistry() {
    }
    public static final void addAccountCallback(AccountManager.AccountLoginListener listener) {
        Intrinsics.checkNotNullParameter(listener, "accountCallback");
        // contains compares with equals, so a listener equal to one already registered is dropped
        // and not notified twice.
        if (accountCallbacks.contains(listener)) {
            return;
        }
        accountCallbacks.add(listener);
    }

    public static final void addUserChangeListener(AccountManager.UserChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (userChangeListeners.contains(listener)) {
            return;
        }
        userChangeListeners.add(listener);
    }

    public static final void notifyAccountLogin() {
        // If AccountManager does not yet report a login, no listener is called at all.
        if (!AccountManager.INSTANCE.isLoggedIn()) {
            return;
        }
        Iterator it = accountCallbacks.iterator();
        while (it.hasNext()) {
            ((AccountManager.AccountLoginListener) it.next()).onAccountLogin();
        }
    }

    public static final void notifyAccountLogout() {
        Iterator it = accountCallbacks.iterator();
        while (it.hasNext()) {
            ((AccountManager.AccountLoginListener) it.next()).onAccountLogout();
        }
        // Runs only after every listener returns; an exception thrown by a listener ends the loop
        // and skips this call.
        ImageLoader.getInstance().clear();
    }

    public static final void notifyPreLogin(boolean loggedIn) {
        Iterator it = preLoginCallbacks.iterator();
        if (it.hasNext()) {
            it.next();
            throw null;
        }
    }

    public static final void notifyPreLogout() {
        Iterator it = preLogoutCallbacks.iterator();
        if (it.hasNext()) {
            it.next();
            throw null;
        }
    }

    public static final void notifyUserChange(int role, boolean allowed) {
        Iterator it = userChangeListeners.iterator();
        while (it.hasNext()) {
            ((AccountManager.UserChangeListener) it.next()).onUserChange(role, allowed);
        }
    }

    public static final void removeAccountCallback(AccountManager.AccountLoginListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Removing a listener that was never added changes nothing.
        accountCallbacks.remove(listener);
    }

    public static final void removeUserChangeListener(AccountManager.UserChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        userChangeListeners.remove(listener);
    }
}
