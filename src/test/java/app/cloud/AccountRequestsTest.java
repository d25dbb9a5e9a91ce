/*
 * Calls the account endpoints directly through StubServer.call and checks the server's answers:
 * email-code login, an expired session signed in again, and mobile binding followed by logout.
 * Login results are read as raw maps. The session id they carry is placed in RequestHeaders so
 * that later calls act as that user. The expired-session test also shows that the listener set on
 * Config runs during a call answered with 209.
 */
package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import api.account.Bindings;
import api.account.Logout;
import api.account.MobileBinding;
import api.account.Profile;
import api.account.UnifiedLogin;
import api.account.VerificationCode;
import app.config.session.RequestHeaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest extends WithStubServer {
    /**
     * Logs in through the unified endpoint with email as the auth source, and fails with the
     * server's message if the login is refused. Map.of throws on a null value, so every caller
     * passes a password.
     */
    private static Map<?, ?> emailLogin(String email, String code, String password) throws Exception {
        CloudResponse r = StubServer.call(new UnifiedLogin(), HttpMethod.POST, "authSource", "email",
                "authPayloadEmail", Map.of("email", email, "code", code, "password", password));
        assertTrue(r.getMessage(), r.isSuccess());
        return (Map<?, ?>) r.result;
    }

    @Test
    public void emailCodeLoginNeedsTheSentCode() throws Exception {
        // The code is sent first so the server has one on file; the wrong code x is then refused
        // with 100005001.
        assertTrue(StubServer.call(new VerificationCode(), HttpMethod.POST, "email", "a@kaiwa.test").isSuccess());
        CloudResponse wrong = StubServer.call(new UnifiedLogin(), HttpMethod.POST, "authSource", "email",
                "authPayloadEmail", Map.of("email", "a@kaiwa.test", "code", "x"));
        assertFalse(wrong.isSuccess());
        assertEquals(100005001, wrong.responseCode);
        // lastCode is read right after this address's code was sent. The first login for the
        // address creates the account, hence isNewSignup.
        Map<?, ?> login = emailLogin("a@kaiwa.test", StubServer.lastCode(), "secret1");
        assertEquals(true, login.get("isNewSignup"));
        assertTrue(((String) login.get("sessionId")).length() > 0);
    }

    @Test
    public void expiredSessionIsRefreshed() throws Exception {
        StubServer.call(new VerificationCode(), HttpMethod.POST, "email", "b@kaiwa.test");
        String sid = (String) emailLogin("b@kaiwa.test", StubServer.lastCode(), "secret2").get("sessionId");
        // The session id becomes the header for the calls that follow. The profile update also
        // sets a nickname that is read back after the session is renewed.
        RequestHeaders.setSessionToken(sid);
        assertTrue(StubServer.call(new Profile(), HttpMethod.PUT, "nickname", "Ken").isSuccess());
        // Tells the server to treat this session as expired.
        StubServer.control("expire-session", "{\"sessionId\":\"" + sid + "\"}");
        boolean[] refreshed = {false};
        // The listener logs in again with the password alone and installs the new session id.
        // Exceptions are rethrown unchecked because the listener cannot throw checked ones.
        Config.INSTANCE.setListener(() -> {
            refreshed[0] = true;
            try {
                CloudResponse r = StubServer.call(new UnifiedLogin(), HttpMethod.POST, "authSource", "email",
                        "authPayloadEmail", Map.of("email", "b@kaiwa.test", "password", "secret2"));
                RequestHeaders.setSessionToken((String) ((Map<?, ?>) r.result).get("sessionId"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // This call still comes back with 209, but the listener has run. It is cleared right after
        // because Config.INSTANCE is shared with later tests.
        CloudResponse expired = StubServer.call(new Profile(), HttpMethod.GET);
        Config.INSTANCE.setListener(null);
        assertEquals(209, expired.responseCode);
        assertTrue(refreshed[0]);
        // The next call uses the new session and sees the nickname set before expiry, so it
        // reaches the same account.
        CloudResponse profile = StubServer.call(new Profile(), HttpMethod.GET);
        assertEquals("Ken", ((Map<?, ?>) profile.result).get("nickname"));
    }

    @Test
    public void mobileBindingNeedsItsCodeAndLogoutEndsTheSession() throws Exception {
        StubServer.call(new VerificationCode(), HttpMethod.POST, "email", "c@kaiwa.test");
        RequestHeaders.setSessionToken((String) emailLogin("c@kaiwa.test", StubServer.lastCode(), "secret3").get("sessionId"));
        // Asks for a code for that number so the binding has one to compare against.
        StubServer.call(new VerificationCode(), HttpMethod.POST, "mobile", "13800000000", "countryCode", "86");
        // A wrong code gives 100005001 and the issued code succeeds. The bindings list then shows
        // the country code and the number joined by a dash.
        assertEquals(100005001, StubServer.call(new MobileBinding(), HttpMethod.PUT,
                "mobile", "13800000000", "countryCode", "86", "code", "000000x").responseCode);
        assertTrue(StubServer.call(new MobileBinding(), HttpMethod.PUT,
                "mobile", "13800000000", "countryCode", "86", "code", StubServer.lastCode()).isSuccess());
        assertTrue(StubServer.call(new Bindings(), HttpMethod.GET).result.toString().contains("86-13800000000"));
        assertTrue(StubServer.call(new Logout(), HttpMethod.POST).isSuccess());
        // After logout the same session is answered with 209, the same code an expired session
        // gets.
        assertEquals(209, StubServer.call(new Bindings(), HttpMethod.GET).responseCode);
    }
}
