/*
 * Sends analytics events to the metrics endpoint as fire-and-forget asynchronous POST requests.
 */
package app.remote;

import app.cloud.CloudRequest;
import app.cloud.HttpMethod;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.tracking.MetricsEndpoint;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {
   public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

   private AnalyticsTracker() {
   }

   /**
    * event and clientTime must not be null. A null params map is sent as an empty map, so the
    * params key is always present in the body.
    */
   public final void trackEvent(String event, String clientTime, Map params) {
      Intrinsics.checkNotNullParameter(event, "event");
      Intrinsics.checkNotNullParameter(clientTime, "clientTime");
      HashMap body = MapsKt.hashMapOf(TuplesKt.to("event", event), TuplesKt.to("clientTime", clientTime), TuplesKt.to("params", params == null ? MapsKt.emptyMap() : params));
      // The response is requested as a plain Object, and no result is returned to the caller.
      CloudRequest.INSTANCE.requestAsync(new MetricsEndpoint(), Object.class, body, HttpMethod.POST, false, false, null);
   }
}
