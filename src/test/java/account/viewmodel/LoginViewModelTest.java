/*
 * Exercises LoginViewModel's login paths against the stub server: email register, login and
 * password reset; phone-code and phone-password login; login with a handed-over session token; and
 * third-party sign-ins that must bind a phone first. Each test starts logged out with a fresh view
 * model. Helpers idle the Robolectric main looper in 10 ms steps until a toast, a login or a new
 * verification code appears. Codes are read back from the server's test control, so a helper
 * counts the server's code list before a send and waits for it to grow.
 */
package account.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.cloud.StubServer;
import app.cloud.WithStubServer;
import app.social.AuthResult;

import com.alvero.hcbase.entities.ThirdAuthItem;
import com.zalveno.base.account.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Each way of logging in through LoginViewModel against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest extends WithStubServer {
    private LoginViewModel vm;

    @Before
    public void setUp() {
        // The shared AccountManager keeps its login across tests; without this logout, a session
        // left behind would make loggedInAfter pass at once.
        AccountManager.INSTANCE.logout();
        vm = new LoginViewModel();
    }

    /**
     * Polls at most 500 times, about five seconds, and returns quietly on timeout, leaving the
     * caller's assert to report the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String toastAfter(Runnable action) throws Exception {
        // Clears the toast first so a message from an earlier step cannot pass as this action's
        // answer.
        vm.getToastLive().setValue(null);
        action.run();
        idleUntil(() -> vm.getToastLive().getValue() != null);
        return vm.getToastLive().getValue();
    }

    private void loggedInAfter(Runnable action) throws Exception {
        action.run();
        idleUntil(AccountManager.INSTANCE::isLoggedIn);
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        // Logs out again so the next step in the same test starts logged out and its own wait
        // proves something.
        AccountManager.INSTANCE.logout();
    }

    private String emailCode(String email) throws Exception {
        // The count is taken before sending, so the wait ends only once this send has added a code
        // and lastCode returns that new code.
        int before = StubServer.control("codes", null).getJSONArray("codes").length();
        vm.sendRequest(email, new HashMap<>());
        idleUntil(() -> codes() > before);
        return StubServer.lastCode();
    }

    private String phoneCode(String phone) throws Exception {
        int before = codes();
        vm.sendMobileCode(phone, "86", new HashMap<>(), false, false, null);
        idleUntil(() -> codes() > before);
        return StubServer.lastCode();
    }

    /**
     * Wraps the checked exception so the count can be read inside a BooleanSupplier lambda.
     */
    private static int codes() {
        try {
            return StubServer.control("codes", null).getJSONArray("codes").length();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void emailRegisterLoginWrongPasswordAndReset() throws Exception {
        String mail = "reader@example.com";
        String code = emailCode(mail);
        loggedInAfter(() -> vm.registerByEmail(mail, "secret1", code, null));
        loggedInAfter(() -> vm.loginByEmail(mail, "secret1", null));
        // A wrong password leaves the user logged out and shows the wrong-password toast.
        assertEquals(text(com.obvitec.kaiwa.R.string.account_error_wrong_password), toastAfter(() -> vm.loginByEmail(mail, "wrong1", null)));
        String reset = emailCode(mail);
        // A fresh email code lets resetPassword log in, and the new password then works for a
        // plain login.
        loggedInAfter(() -> vm.resetPassword(mail, "secret2", reset, null));
        loggedInAfter(() -> vm.loginByEmail(mail, "secret2", null));
    }

    @Test
    public void emptyEmailIsRefused() throws Exception {
        // An empty address is answered with the input-empty toast.
        assertEquals(text(com.obvitec.kaiwa.R.string.account_input_empty), toastAfter(() -> vm.sendRequest("", new HashMap<>())));
    }

    @Test
    public void phoneCodeThenPasswordAndWrongCode() throws Exception {
        String phone = "13800000011";
        // A code that was never sent gets the wrong-code toast.
        assertEquals(text(com.obvitec.kaiwa.R.string.account_error_wrong_code),
                toastAfter(() -> vm.loginByPhoneCode("86", phone, "000000", null)));
        String code = phoneCode(phone);
        // A first phone-code login both logs in and routes to the setup-password page. The test
        // then sets a password through the server with that session, logs out and logs in with the
        // password.
        vm.loginByPhoneCode("86", phone, code, null);
        idleUntil(() -> vm.getSetupPasswordRoute().getValue() != null);
        assertEquals("/HCAccount/SetupPassword", vm.getSetupPasswordRoute().getValue());
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        StubServer.call(new api.account.Password(), app.cloud.HttpMethod.PUT, "password", "pass123");
        AccountManager.INSTANCE.logout();
        loggedInAfter(() -> vm.loginByPhonePassword("86", phone, "pass123", null));
    }

    @Test
    public void companionAppCodeLogsIn() throws Exception {
        String phone = "13800000012";
        String code = phoneCode(phone);
        loggedInAfter(() -> vm.loginByPhoneCode("86", phone, code, null));
        // the companion app hands over a code of its own live session
        String other = phoneCode("13800000013");
        vm.loginByPhoneCode("86", "13800000013", other, null);
        idleUntil(AccountManager.INSTANCE::isLoggedIn);
        String appCode = AccountManager.INSTANCE.getUser().getSessionToken();
        AccountManager.INSTANCE.logout();
        loggedInAfter(() -> vm.loginByDictCode(appCode, null));
    }

    @Test
    public void weChatLoginThenBindPhone() throws Exception {
        // Auth type 0 with only a code: the server answers with a bind request that carries a
        // cached session token. The user stays logged out until a phone is bound with that token.
        vm.onAuthorizeResult(new AuthResult(0, "wechat-code-1", null, null));
        idleUntil(() -> vm.getThirdAuthBind().getValue() != null);
        ThirdAuthItem item = vm.getThirdAuthBind().getValue().getData();
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        String code = phoneCode("13800000014");
        loggedInAfter(() -> vm.bindPhoneForThirdParty("86", "13800000014", code, item.getSessionTokenCache(), 0, null));
    }

    @Test
    public void qqLoginAsksToBindAPhone() throws Exception {
        // Auth type 2 passes a token and an open id instead of a code, and it also ends in a bind
        // request rather than a login.
        vm.onAuthorizeResult(new AuthResult(2, null, "qq-token-1", "qq-open-1"));
        idleUntil(() -> vm.getThirdAuthBind().getValue() != null);
        ThirdAuthItem item = vm.getThirdAuthBind().getValue().getData();
        assertEquals(2, item.getAuthType());
        assertFalse(item.getSessionTokenCache().isEmpty());
    }
}
