package analytics;

import F7.h_2;
import F7.i_2;

import G7.I;
import G7.q_2;

import R7.a_2;

import S7.n_2;

import Y7.j_2;

import app.data.EventReporter;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BundleEventLogger {
    public static final BundleEventLogger instance = new BundleEventLogger();
    private static final h_2 logger = i_2.b(
            new a_2() {
                @Override
                public EventReporter invoke() {
                    return new EventReporter();
                }
            }
    );

    private BundleEventLogger() {
    }

    private final EventReporter getLogger() {
        return (EventReporter) logger.getValue();
    }

    public final void logEvent(String key, Bundle bundle) {
        n_2.f(key, "key");
        // inAppId is written into the caller's bundle. A null bundle sends null data and no
        // package name.
        if (bundle != null) {
            bundle.putString("inAppId", AppUtils.getAppPackageName());
        }
        Set<String> keys;
        Map data;
        if (bundle == null || (keys = bundle.keySet()) == null) {
            data = null;
        } else {
            // A LinkedHashMap keeps the bundle's key iteration order in the reported data.
            Map linkedHashMap = new LinkedHashMap(j_2.d(I.b(q_2.r(keys, 10)), 16));
            for (String element : keys) {
                linkedHashMap.put(element, bundle.get(element));
            }
            data = linkedHashMap;
        }
        // UTC instant in ISO-8601 form ending in "Z", read when the event is reported.
        String timestamp = Instant.now().atZone(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_INSTANT);
        EventReporter logger = getLogger();
        n_2.c(timestamp);
        logger.reportEvent(key, timestamp, data);
    }
}
