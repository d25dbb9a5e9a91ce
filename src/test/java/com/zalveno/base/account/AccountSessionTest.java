/*
 * Exercises AccountManager's session in three steps. A phone-code login goes through the same
 * repository and handler the app uses, a simulated process restart reloads the session from
 * storage, and a periodic refresh finds that the session has ended. loginByPhone is public and
 * static so the UI tests reuse it to get a logged-in user. Suspending Kotlin calls run through
 * runBlocking in await, and idleUntil pumps the main looper until a condition holds or the rounds
 * run out.
 */
package com.zalveno.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import api.account.Profile;
import api.account.VerificationCode;
import app.account.LoginGuard;
import app.auth.LoginRepository;
import app.cloud.CloudResponse;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;
import app.prefs.NormalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import support.LoginHandler;

/** The session: taken up at login, kept over a restart, ended by logout on the server and here. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest extends WithStubServer {
    @SuppressWarnings("unchecked")
    private static <T> T await(Function2 block) throws Exception {
        // Runs the suspending block to completion on the calling thread; the block gets the scope
        // and the continuation, and passes the continuation on to the suspend function.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Logs in by phone code as the login page does: unified login, then LoginHandler. */
    public static void loginByPhone(String mobile) throws Exception {
        // The code is requested first so that lastCode() matches the code the login body carries.
        StubServer.call(new VerificationCode(), HttpMethod.POST, "mobile", mobile, "countryCode", "86");
        Map<String, Object> body = Map.of("authSource", "mobile", "authPayloadMobile",
                Map.of("mobile", mobile, "countryCode", "86", "code", StubServer.lastCode()));
        CloudResponse<KaiwaUnifiedLoginEntity> r = await((s, c) -> LoginRepository.INSTANCE.postLoginEntity(body, (kotlin.coroutines.Continuation) c));
        KaiwaUnifiedLoginEntity e = r.result;
        // Rebuilds the response as a UnifiedLoginEntity: the session id, user info and new-signup
        // flag are kept, and the other fields get false, empty strings and a new AuthInfo.
        UnifiedLoginEntity entity = new UnifiedLoginEntity(e.getSessionId(), e.getUserInfo(), e.isNewSignup(), false, "", "", new AuthInfo());
        // Login type 7 is given here, the same value the phone-page test expects back from
        // getLoginType.
        await((s, c) -> LoginHandler.INSTANCE.handleLogin(entity, 7, (kotlin.coroutines.Continuation) c));
    }

    /**
     * Runs up to 300 rounds of idling plus 10 ms, about three seconds, and returns without
     * failing, so callers assert afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A new process: nothing in memory, the account manager starts again on this app's storage. */
    private static void restart() throws Exception {
        // Clears the token and user info held in memory, so that only stored state can bring the
        // session back.
        AccountManager.INSTANCE.getUser().setSessionToken("");
        AccountManager.INSTANCE.getUser().setUserInfo(null);
        // Resetting the private initialized flag by reflection lets init run again, as it would in
        // a new process.
        Field f = AccountManager.class.getDeclaredField("initialized");
        f.setAccessible(true);
        ((AtomicBoolean) f.get(null)).set(false);
        AccountManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sessionSurvivesRestartAndLogoutEndsIt() throws Exception {
        // Restarting first makes the test begin from stored state and not from anything left in
        // memory.
        restart();
        List<String> events = new ArrayList<>();
        AccountManager.INSTANCE.addLoginListener(new AccountManager.AccountLoginListener() {
            @Override public void onAccountLogin() { events.add("login"); }
            @Override public void onAccountLogout() { events.add("logout"); }
        });
        loginByPhone("13900000001");
        String userId = AccountManager.INSTANCE.getUserId();
        assertTrue(AccountManager.INSTANCE.isLoggedIn());

        // After the restart, the same user id must come back from storage.
        restart();
        assertEquals(userId, AccountManager.INSTANCE.getUserId());
        // A 200 shows the server still accepts the restored token.
        assertEquals(200, StubServer.call(new Profile(), HttpMethod.GET).responseCode);

        // The test expects the periodic refresh to end the session here, giving exactly one logout
        // event after the one login.
        AccountManager.INSTANCE.startPeriodicRefresh();
        idleUntil(() -> !AccountManager.INSTANCE.isLoggedIn());
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        assertEquals(List.of("login", "logout"), events);
        // After that, the profile call is expected to answer 209, not 200.
        assertEquals(209, StubServer.call(new Profile(), HttpMethod.GET).responseCode);
    }

    @Test
    public void loginGuardRunsTheActionAfterLogin() throws Exception {
        // Logs out first so the guard has to wait for a login instead of running the action at
        // once.
        AccountManager.INSTANCE.logout();
        NormalSettings.getInstance().setPrivacyFlag(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ran = {false};
        LoginGuard.INSTANCE.requireLogin(activity, 0, () -> ran[0] = true);
        // While logged out, the guard must hold the action back.
        assertFalse(ran[0]);
        loginByPhone("13900000002");
        // The action is expected to run after the login, so the test waits for it with the looper.
        idleUntil(() -> ran[0]);
        assertTrue(ran[0]);
    }
}
