/*
 * Checks that the recommends endpoint, asked with os set to Android, returns a list whose first
 * entry carries the expected Android app id. It also checks that an event tracked through
 * AnalyticsTracker reaches the server's metrics log with its parameters. A metrics post with an
 * empty event name is refused.
 */
package app.cloud;

import static org.junit.Assert.assertEquals;

import app.remote.AnalyticsTracker;
import app.tracking.MetricsEndpoint;
import app.tracking.RecommendsEndpoint;

import com.obvitec.kaiwa.entities.RecommendsEntity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class RecommendsAndMetricsTest extends WithStubServer {
    @Test
    public void recommendsForTheOs() throws Exception {
        HashMap<String, Object> params = new HashMap<>(Map.of("os", "Android"));
        CloudResponse<?> r = (CloudResponse<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CloudRequest.INSTANCE.awaitRequest(new RecommendsEndpoint(), RecommendsEntity.class, params, HttpMethod.GET, false, false, (Continuation) cont));
        // Reads the first entry of the typed RecommendsEntity result.
        assertEquals("com.obvitec.dict", ((RecommendsEntity) r.result).getList().get(0).getAndroidAppId());
    }

    @Test
    public void trackedEventReachesTheServer() throws Exception {
        // The test then polls the server's metrics list every 10 ms, for up to about five seconds,
        // until the event shows up.
        AnalyticsTracker.INSTANCE.trackEvent("open_scene", "2026-01-01T00:00:00Z", Map.of("scene", "s1"));
        JSONArray metrics = new JSONArray();
        for (int i = 0; i < 500 && metrics.length() == 0; i++) {
            Thread.sleep(10);
            metrics = StubServer.send("GET", "/__test/metrics", null).getJSONArray("metrics");
        }
        // Reads the first stored metric, so the test assumes no other event reached this server
        // run before it.
        assertEquals("s1", metrics.getJSONObject(0).getJSONObject("params").getString("scene"));
        // An empty event name is refused with 100000001.
        assertEquals(100000001, StubServer.call(new MetricsEndpoint(), HttpMethod.POST, "event", "").responseCode);
    }
}
