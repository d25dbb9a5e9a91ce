/*
 * Gives static entry points for page-name lookup and custom events, all delegating to one
 * EventTracker instance. Because the listener is a per-instance field of PageTracker, this
 * instance reports only to a listener set on it, not to one set on ScreenTracker.instance. The
 * session id and last-event time are static, so both trackers share one session.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

public final class EventTracker extends PageTracker {
    public static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    public static final String getActivityPageName(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        return instance.activityPageName(activity);
    }

    public static final String getFragmentPageName(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        return instance.fragmentPageName(fragment);
    }

    public static final void trackEventForPage(String event, String str) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A plain event carries no parameters and only the optional page name.
        trackEventWithParams(event, null, str);
    }

    public static final void trackEventWithParams(String event, Map params, String str) {
        Intrinsics.checkNotNullParameter(event, "event");
        instance.logEventWithData(event, params, str);
    }

    /**
     * The mask uses the Kotlin default-argument convention: bit 4 marks the third argument as
     * omitted, which clears the page name. The map has no default and is passed through as given.
     */
    public static void trackEventWithParams$default(String str, Map map, String str2, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = null;
        }
        trackEventWithParams(str, map, str2);
    }
}
