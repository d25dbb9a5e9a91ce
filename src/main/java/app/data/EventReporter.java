package app.data;

import app.cloud.CloudRequest;
import app.cloud.HttpMethod;
import app.tracking.MetricsEndpoint;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends analytics events to the cloud API.
 * Body: appId, event, clientTime and params (an empty map when none are given).
 * The response body is ignored.
 */
public final class EventReporter {

    /**
     * Fire-and-forget: the request is enqueued and this method returns without waiting for or
     * reading a reply.
     */
    public void reportEvent(String eventName, String clientTime,
                            Map<String, Object> params) {
        // Null params become an empty map, so the body always carries a params key.
        Map<String, Object> ps = params != null ? params : MapsKt.emptyMap();
        HashMap<String, Object> body = MapsKt.hashMapOf(
                TuplesKt.to("appId",      "com.example.app"),
                TuplesKt.to("event",      eventName),
                TuplesKt.to("clientTime", clientTime),
                TuplesKt.to("params",     ps));
        CloudRequest.INSTANCE.requestAsync(new MetricsEndpoint(), Object.class, body, HttpMethod.POST, false, false, null);
    }
}
