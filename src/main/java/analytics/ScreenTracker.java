/*
 * Holds the ScreenTracker singleton and static helpers that resolve page names and log page, view,
 * custom and screen events through the inherited PageTracker logic. It also declares the PageNamed
 * and TrackerListener contracts that the resolvers and logging depend on. Its listener is separate
 * from EventTracker's, but the session state is shared.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Map;

public final class ScreenTracker extends PageTracker {
    public static final ScreenTracker instance = new ScreenTracker();

    private ScreenTracker() {
    }

    public static final String getActivityPageName(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        return instance.activityPageName(activity);
    }

    public static final String getViewPageName(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return instance.viewPageName(view);
    }

    public static final String getFragmentPageName(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        return instance.fragmentPageName(fragment);
    }

    public static final void trackPageEvent(PageNamed pageNamed, String event) {
        Intrinsics.checkNotNullParameter(pageNamed, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        instance.logPageEvent(pageNamed, event);
    }

    public static final void trackViewEvent(View view, String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A null view logs the event with no page name instead of failing.
        trackEventForPage(event, view != null ? getViewPageName(view) : null);
    }

    public static final void trackEventForPage(String event, String str) {
        Intrinsics.checkNotNullParameter(event, "event");
        trackEventWithParams(event, null, str);
    }

    public static final void trackEventWithParams(String event, Map params, String str) {
        Intrinsics.checkNotNullParameter(event, "event");
        instance.logEventWithData(event, params, str);
    }

    /**
     * Bit 4 in the Kotlin default mask marks the page name as omitted, so it becomes null.
     */
    public static void trackEventWithParams$default(String str, Map map, String str2, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = null;
        }
        trackEventWithParams(str, map, str2);
    }

    public static final void trackScreen2(PageNamed pageNamed, boolean z, Long l, Bundle bundle) {
        Intrinsics.checkNotNullParameter(pageNamed, "<this>");
        instance.trackScreen(pageNamed, z, l, bundle);
    }

    /**
     * Bit 2 marks the duration as omitted, which makes it 0, and bit 4 marks the bundle as
     * omitted, which makes it null. The screen-view flag has no default.
     */
    public static void trackScreen2$default(PageNamed pageNamed, boolean z, Long l, Bundle bundle, int i, Object obj) {
        if ((i & 2) != 0) {
            l = 0L;
        }
        if ((i & 4) != 0) {
            bundle = null;
        }
        trackScreen2(pageNamed, z, l, bundle);
    }

    /**
     * A null or empty custom name means the resolvers fall back to the listener's map and class
     * names.
     */
    public interface PageNamed {
        String getCustomPageName();
    }

    /**
     * getPageNames is looked up by the exact runtime class, so subclasses need their own entries.
     * onEvent receives each finished bundle, with the flag true only for custom events.
     */
    public interface TrackerListener {
        Map getPageNames();

        void onEvent(String eventName, boolean isCustomEvent, Bundle params);
    }
}
