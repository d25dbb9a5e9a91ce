/*
 * Tests CloudFunctions.callFunction in both forms. The suspending form is run to its end with
 * runBlocking; the callback form is waited for while the test idles the main looper. The first
 * test checks that an order needs a session, and that a payment lookup with a cache time keeps its
 * first answer after the server marks the order paid. The same lookup without a cache time shows
 * the new status. The second test points the API URL at a local socket that closes connections
 * without answering.
 */
package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.account.UnifiedLogin;
import api.account.VerificationCode;
import app.config.session.RequestHeaders;
import app.request.OrderRequest;

import com.parse.ParseException;
import com.zalveno.mojipayui.PaymentFindLatest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class CloudFunctionsTest extends WithStubServer {
    /**
     * Unwraps the result map of a successful answer. A failed answer becomes a map holding only
     * the response code, so a test can read either one with get.
     */
    private static Map<?, ?> function(CloudApi api, Map<String, Object> params) throws Exception {
        CloudResponse r = (CloudResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CloudFunctions.INSTANCE.callFunction(api, new HashMap<>(params), (Continuation) cont));
        return r.isSuccess() ? (Map<?, ?>) ((Map<?, ?>) r.result).get("result") : Map.of("code", r.responseCode);
    }

    @Test
    public void orderStaysUnpaidUntilMarkedAndCacheKeepsTheOldAnswer() throws Exception {
        // Before any login, the order call gets 209.
        assertEquals(209, function(new OrderRequest(), Map.of("payType", "0", "productId", "p1")).get("code"));
        StubServer.call(new VerificationCode(), HttpMethod.POST, "email", "pay@kaiwa.test");
        CloudResponse login = StubServer.call(new UnifiedLogin(), HttpMethod.POST, "authSource", "email",
                "authPayloadEmail", Map.of("email", "pay@kaiwa.test", "code", StubServer.lastCode()));
        RequestHeaders.setSessionToken((String) ((Map<?, ?>) login.result).get("sessionId"));
        String orderId = (String) function(new OrderRequest(), Map.of("payType", "0", "productId", "p1")).get("outTradeNo");
        // With the cache-time key set to 60000, the second lookup below still returns the status
        // it got before the order was marked paid.
        Map<String, Object> cached = Map.of("pid", "p1", "payType", "0", "com.alvero.LOCAL_CACHE_TIME", 60000);
        assertEquals("10001", function(new PaymentFindLatest(), cached).get("order_status"));
        StubServer.control("mark-paid", "{\"orderId\":\"" + orderId + "\"}");
        assertEquals("10001", function(new PaymentFindLatest(), cached).get("order_status"));
        // Without the cache key the lookup sees the order as paid.
        assertEquals("10000", function(new PaymentFindLatest(), Map.of("pid", "p1", "payType", "0")).get("order_status"));
    }

    /** A connection dropped before any answer reaches the callback as an error, not as an empty answer. */
    @Test
    public void aDroppedConnectionReachesTheCallbackAsAnError() throws Exception {
        // Saved so the finally block can restore the URL for later tests.
        String api = System.getProperty(Config.API_URL_PROPERTY);
        // Port 0 lets the system pick a free port.
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                // Accepts each connection, reads at most one byte and closes it without writing,
                // so the client sees the connection dropped before any answer. When the try block
                // closes the server socket, accept throws and the thread returns.
                while (true) {
                    try (Socket socket = server.accept()) {
                        socket.getInputStream().read();
                    } catch (IOException e) {
                        return;
                    }
                }
            }).start();
            System.setProperty(Config.API_URL_PROPERTY, "http://127.0.0.1:" + server.getLocalPort() + "/app");
            // Holds the response and the exception given to onResult; the test requires both to be
            // set.
            Object[] answer = new Object[2];
            CloudFunctions.INSTANCE.callFunction(new OrderRequest(), new HashMap<>(), new CloudCallback() {
                @Override public void onStart() {
                }

                @Override public void onResult(CloudResponse response, ParseException e) {
                    answer[0] = response;
                    answer[1] = e;
                }
            });
            // Waits up to about five seconds for onResult, idling the main looper on each pass.
            for (int i = 0; i < 500 && answer[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull(answer[0]);
            assertNotNull(answer[1]);
        } finally {
            System.setProperty(Config.API_URL_PROPERTY, api);
        }
    }
}
