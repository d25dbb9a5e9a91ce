/*
 * Gates actions behind login and remembers one action to run once the user logs in. requireLogin
 * stores the action, then opens the login screen through a route path, or posts to the "privacy"
 * event bus channel when the privacy flag is not set. The static initializer registers the
 * singleton as an AccountManager login listener. On login the pending action is posted to a
 * main-thread handler and run there, and logout discards it. openProfile and openHome navigate
 * directly when the user is logged in and fall back to requireLogin otherwise.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import analytics.ScreenTracker;

import app.navigation.ActivityHelper;
import app.prefs.NormalSettings;
import app.router.RoutePostcard;
import app.util.ActivityTransitionUtils;

import com.zalveno.base.account.AccountManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 登录拦截器
 */

public final class LoginGuard implements AccountManager.AccountLoginListener {
    public static final LoginGuard INSTANCE = new LoginGuard();

    /**
     * The main-thread Handler is built by MainHandlerProvider on first use.
     */
    private static final Lazy handlerLazy = LazyKt.lazy(MainHandlerProvider.INSTANCE);

    static {
        AccountManager.INSTANCE.addLoginListener(INSTANCE);
    }

    /**
     * Holds at most one action; each requireLogin call while logged out replaces it, so only the
     * latest request survives.
     */
    private static Runnable pendingAction;

    private LoginGuard() {

    }

    private final Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }

    private final void dispatchPending() {
        // Posting defers the run to the main thread, after the login callback has returned.
        getHandler().post(LoginGuard::runPending);
    }

    private static final void runPending() {

        // Login state is checked again when the post executes; if it no longer holds, the action
        // is dropped, because the field is cleared either way.
        if (AccountManager.INSTANCE.isLoggedIn() && pendingAction != null) {
            Runnable action = pendingAction;
            action.run();
        }
        pendingAction = null;

    }

    /**
     * Bit 2 of the mask resets the int argument to 0 and bit 4 resets the action to null; mask 4,
     * for example, keeps the caller's int and drops the action.
     */
    public static void requireLogin$default(LoginGuard loginGuard, Activity activity, int i10, Runnable runnable, int i11, Object obj) {
        if ((i11 & 2) != 0) {
            i10 = 0;
        }
        if ((i11 & 4) != 0) {
            runnable = null;
        }
        loginGuard.requireLogin(activity, i10, runnable);
    }

    public static void requireLoginOrRun$default(LoginGuard loginGuard, Activity activity, int i10, Runnable runnable, int i11, Object obj) {
        if ((i11 & 2) != 0) {
            i10 = 0;
        }
        if ((i11 & 4) != 0) {
            runnable = null;
        }
        loginGuard.requireLoginOrRun(activity, i10, runnable);
    }

    public final void requireLogin(Activity activity, int i10, Runnable runnable) {
        // With a null activity nothing happens and no action is stored.
        if (!AccountManager.INSTANCE.isLoggedIn() && activity != null) {
            pendingAction = runnable;
            if (NormalSettings.getInstance().isPrivacyFlag()) {
                if(activity instanceof ScreenTracker.PageNamed){
                    // Only activities that name their page report the popup view event.
                    ScreenTracker.trackPageEvent((ScreenTracker.PageNamed) activity, "login_popup_view");
                }

                ActivityTransitionUtils.startPathWithAnim(ActivityHelper.INSTANCE, activity, "/Login/LoginActivity");
            } else {
                LiveEventBus.get("privacy").post(null);
            }
        }
    }

    /**
     * Logged-in callers get the action run synchronously on the current thread; a null action then
     * does nothing.
     */
    public final void requireLoginOrRun(Activity activity, int i10, Runnable runnable) {
        if (!AccountManager.INSTANCE.isLoggedIn()) {
            requireLogin(activity, i10, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    public final void openProfile(Activity activity, int i10, Intent intent) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AccountManager.INSTANCE.isLoggedIn()) {
            RoutePostcard buildPostcard = ActivityHelper.buildPostcard("/UserProfile/UserProfileActivity");
            if (intent != null) {
                buildPostcard.withExtras(intent.getExtras());
            }
            ActivityTransitionUtils.startWithAnim(buildPostcard, activity);
        } else {
            // Mask 4 forces a null action, so nothing is reopened automatically after login.
            requireLogin$default(this, activity, i10, null, 4, null);
        }
    }

    public final void openHome(Activity activity, int i10) {
        if (!AccountManager.INSTANCE.isLoggedIn()) {
            Intrinsics.checkNotNull(activity);
            requireLogin$default(this, activity, i10, null, 4, null);
        } else {
            RoutePostcard navigate = ActivityHelper.buildPostcard("/Main/MainActivity").withBoolean("main_is_mine", true);
            // Mask 2 leaves the second navigate argument at its default.
            RoutePostcard.navigate$default(ActivityTransitionUtils.setTransitionAnim(navigate, ActivityTransitionUtils.enterAnim, ActivityTransitionUtils.exitAnim), activity, null, 2, null);
        }
    }

    @Override
    public void onAccountLogin() {
        dispatchPending();
    }

    @Override
    public void onAccountLogout() {
        pendingAction = null;
    }
}
