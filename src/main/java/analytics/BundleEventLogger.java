/*
 * Forwards a named event to an EventReporter, together with a UTC timestamp and the event's bundle
 * entries copied into an insertion-ordered map. Before copying, the bundle is stamped with the
 * app's package name under "inAppId". The single instance holds one reporter, which is created on
 * the first logEvent call and reused for every later call.
 */
package analytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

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
    /**
     * The reporter is built lazily, so loading this class or touching instance creates no
     * EventReporter until an event is logged.
     */
    private static final Lazy logger = LazyKt.lazy(
            new Function0<EventReporter>() {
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
        Intrinsics.checkNotNullParameter(key, "key");
        if (bundle != null) {
            // This writes into the caller's bundle, so the caller will see "inAppId" afterwards. A
            // null bundle gets no stamp and no bundle is created for it.
            bundle.putString("inAppId", AppUtils.getAppPackageName());
        }
        Set<String> keys;
        Map data;
        // A null bundle reaches the reporter as a null data map rather than an empty one.
        if (bundle == null || (keys = bundle.keySet()) == null) {
            data = null;
        } else {
            // The map is pre-sized from the key count so the copy loop does not trigger a rehash,
            // with 16 as the smallest capacity.
            Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10)), 16));
            for (String element : keys) {
                linkedHashMap.put(element, bundle.get(element));
            }
            data = linkedHashMap;
        }
        // ISO_INSTANT writes the instant with a trailing "Z". Converting to the UTC zone first
        // fixes the offset regardless of the device time zone.
        String timestamp = Instant.now().atZone(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_INSTANT);
        EventReporter logger = getLogger();
        Intrinsics.checkNotNull(timestamp);
        logger.reportEvent(key, timestamp, data);
    }
}
