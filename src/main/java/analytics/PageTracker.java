/*
 * Builds analytics bundles for screen views, screen exits and custom events, and hands each one to
 * the registered TrackerListener. Page names are resolved for an activity, fragment or view in a
 * fixed order. A PageNamed's non-empty custom name comes first, then the listener's class-to-name
 * map, then fallbacks such as the parent fragment, the host activity or the simple class name.
 * Every public logging path calls checkSession first, which can emit first_open and session_start
 * before the event itself. Session state is static and shared by all subclasses, while the
 * listener is per instance; with no listener set, events are only printed in debug builds.
 */
package analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;


import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import base.BuildFlags;
import prefs.AppSettings;
import app.core.util.MiscUtil;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PageTracker {
    public static final Companion Companion = new Companion(null);
    /**
     * An empty id means logEvent adds no session_id, which is the case only before the first
     * checkSession.
     */
    private static String sessionId = "";
    /**
     * Starting at 0 guarantees the first checkSession finds the gap at least 30 minutes and opens
     * a session.
     */
    private static long lastEventTime;
    private final HashMap pageNameMap = new HashMap();
    private ScreenTracker.TrackerListener listener;

    // Starts a new session after 30 minutes without events.
    private final void checkSession() {
        // 1800000 ms is 30 minutes. For example, events 29 minutes apart keep the session id, and
        // a gap of 30 minutes or more gets a fresh one. The new id is stored before first_open and
        // session_start are logged, so both carry it.
        if (System.currentTimeMillis() - lastEventTime >= 1800000) {
            String randomUUID = MiscUtil.randomUuid();
            Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
            sessionId = randomUUID;
            // first_open fires once per app version, because the current version name is saved
            // right after and later sessions then compare equal.
            if (!Intrinsics.areEqual(AppUtils.getAppVersionName(), AppSettings.getInstance().getLastFirstOpenVersion())) {
                logEvent("first_open", false, null);
                AppSettings.getInstance().saveFirstOpenVersion();
            }
            logEvent("session_start", false, null);
        }
    }

    /**
     * Searches depth-first for a fragment whose root view is among the view's ancestors, checking
     * each fragment before its children. The outermost containing fragment is therefore returned
     * ahead of a nested one. Ancestors start at the view's parent, so a fragment's own root view
     * is not matched to that fragment. Only added fragments are descended into.
     */
    private final Fragment findFragmentForView(FragmentManager fragmentManager, View view) {
        Sequence<ViewParent> viewRootInsets = ViewKt.getAncestors(view);
        List<Fragment> fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Iterator<Fragment> it = fragments.iterator();
        while (it.hasNext()) {
            Fragment fragment = it.next();
            View view2 = fragment.getView();
            // A fragment with no view yields null here, which never matches an ancestor.
            if (SequencesKt.contains(viewRootInsets, view2 instanceof ViewParent ? (ViewParent) view2 : null)) {
                return fragment;
            }
            if (fragment.isAdded()) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                Fragment findFragmentForView = findFragmentForView(childFragmentManager, view);
                if (findFragmentForView != null) {
                    return findFragmentForView;
                }
            }
        }
        return null;
    }

    /**
     * The flag goes to the listener as the custom-event marker. It is true only for
     * logEventWithData, and false for session and screen events.
     */
    private final void logEvent(String str, boolean z, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (sessionId.length() > 0) {
            bundle.putString("session_id", sessionId);
        }
        // The debug dump copies the bundle into a map so Gson can print it as JSON. It runs
        // whether or not a listener is set.
        if (BuildFlags.debug) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (String str2 : bundle.keySet()) {
                Intrinsics.checkNotNull(str2);
                linkedHashMap.put(str2, bundle.get(str2));
            }
            String simpleName = getClass().getSimpleName();
            String json = new Gson().toJson(linkedHashMap);
            Log.d(simpleName, "Log Click Event Name: " + str + " Data: " + json);
        }
        ScreenTracker.TrackerListener trackerListener = this.listener;
        if (trackerListener != null) {
            trackerListener.onEvent(str, z, bundle);
        }
        // The timestamp moves even when no listener received the event, so checkSession measures
        // inactivity from the last attempt to log.
        lastEventTime = System.currentTimeMillis();
    }

    /**
     * Resolution order is a non-empty custom name, then the listener's map entry for the exact
     * class, then the simple class name. Unlike fragmentPageName, an empty string from the map is
     * returned as is.
     */
    public final String activityPageName(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof ScreenTracker.PageNamed) {
            String customPageName = ((ScreenTracker.PageNamed) activity).getCustomPageName();
            if (!(customPageName == null || customPageName.length() == 0)) {
                return customPageName;
            }
        }
        ScreenTracker.TrackerListener trackerListener = this.listener;
        String str = null;
        if (trackerListener != null) {
            Map pageNames = trackerListener.getPageNames();
            str = (String) (pageNames != null ? pageNames.get(activity.getClass()) : null);
        }
        if (str != null) {
            return str;
        }
        String simpleName = activity.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        return simpleName;
    }

    public final String viewPageName(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        // One layer of MutableContextWrapper is unwrapped so views inflated with such a context
        // still resolve to their activity.
        if (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        // Inside a FragmentActivity, the view is named after the fragment that contains it when
        // one is found. Otherwise it falls through to the activity's name.
        if (context instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            Fragment findFragmentForView = findFragmentForView(supportFragmentManager, view);
            if (findFragmentForView != null) {
                return fragmentPageName(findFragmentForView);
            }
        }
        if (context instanceof Activity) {
            return activityPageName((Activity) context);
        }
        // This is reached for non-activity contexts such as the application context.
        String simpleName = context.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        return simpleName;
    }

    /**
     * This follows the same order as activityPageName, except that an empty mapped name is
     * skipped. An unnamed fragment then inherits its nearest parent's name, or else its host
     * activity's. For example, an unnamed child inside a parent whose custom name is "Home"
     * resolves to "Home".
     */
    public final String fragmentPageName(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (fragment instanceof ScreenTracker.PageNamed) {
            String customPageName = ((ScreenTracker.PageNamed) fragment).getCustomPageName();
            if (!(customPageName == null || customPageName.length() == 0)) {
                return customPageName;
            }
        }
        ScreenTracker.TrackerListener trackerListener = this.listener;
        String str = null;
        if (trackerListener != null) {
            Map pageNames = trackerListener.getPageNames();
            str = (String) (pageNames != null ? pageNames.get(fragment.getClass()) : null);
        }
        if (!(str == null || str.length() == 0)) {
            return str;
        }
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                String activityName = activityPageName(activity);
                if (activityName != null) {
                    return activityName;
                }
            }
            // activityPageName never returns null, so the fragment's own class name is used only
            // when it has no host activity.
            String simpleName = fragment.getClass().getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
            return simpleName;
        }
        return fragmentPageName(parentFragment);
    }

    public final void logPageEvent(ScreenTracker.PageNamed pageNamed, String str) {
        String appScreen;
        Intrinsics.checkNotNullParameter(pageNamed, "eventPageName");
        Intrinsics.checkNotNullParameter(str, "event");
        // Activities and fragments go through their full resolvers. Any other PageNamed uses a
        // non-empty custom name, then the map, then its simple class name.
        if (pageNamed instanceof Activity) {
            appScreen = activityPageName((Activity) pageNamed);
        } else {
            if (pageNamed instanceof Fragment) {
                appScreen = fragmentPageName((Fragment) pageNamed);
            } else {
                String customPageName = pageNamed.getCustomPageName();
                if (customPageName != null && customPageName.length() != 0) {
                    appScreen = customPageName;
                } else {
                    appScreen = null;
                }
                if (appScreen == null) {
                    ScreenTracker.TrackerListener trackerListener = this.listener;
                    Map pageNames = trackerListener != null ? trackerListener.getPageNames() : null;
                    appScreen = pageNames != null ? (String) pageNames.get(pageNamed.getClass()) : null;
                    if (appScreen == null) {
                        appScreen = pageNamed.getClass().getSimpleName();
                    }
                }
            }
        }
        logEventWithData(str, null, appScreen);
    }

    /**
     * Converts each map value to the matching typed bundle entry, tagged with the page name, and
     * logs it as a custom event. Keys are cast to String. Order matters: typed arrays are checked
     * before the general list case, and Parcelable before Serializable, so an object that is both
     * is stored as a Parcelable. checkSession runs before the conversion, so a value that throws
     * can still have started a session.
     */
    public final void logEventWithData(String event, Map map, String str) {
        Intrinsics.checkNotNullParameter(event, "event");
        checkSession();
        Bundle bundle = new Bundle();
        // A null or empty page name adds no page_name key.
        if (str != null && str.length() != 0) {
            bundle.putString("page_name", str);
        }
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    bundle.putInt((String) entry.getKey(), ((Number) value).intValue());
                } else if (value instanceof Float) {
                    bundle.putFloat((String) entry.getKey(), ((Number) value).floatValue());
                } else if (value instanceof Long) {
                    bundle.putLong((String) entry.getKey(), ((Number) value).longValue());
                } else if (value instanceof Double) {
                    bundle.putDouble((String) entry.getKey(), ((Number) value).doubleValue());
                } else if (value instanceof String) {
                    bundle.putString((String) entry.getKey(), (String) value);
                } else if (value instanceof Character) {
                    bundle.putChar((String) entry.getKey(), ((Character) value).charValue());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean((String) entry.getKey(), ((Boolean) value).booleanValue());
                } else if (value instanceof Object[]) {
                    if (value instanceof String[]) {
                        bundle.putStringArray((String) entry.getKey(), (String[]) value);
                    } else if (value instanceof Integer[]) {
                        Integer[] boxedInts = (Integer[]) value;
                        // Boxed arrays are unboxed element by element, because Bundle stores only
                        // primitive int and double arrays.
                        int[] ints = new int[boxedInts.length];
                        for (int i = 0; i < boxedInts.length; i++) {
                            ints[i] = boxedInts[i];
                        }
                        bundle.putIntArray((String) entry.getKey(), ints);
                    } else if (value instanceof Double[]) {
                        Double[] boxedDoubles = (Double[]) value;
                        double[] doubles = new double[boxedDoubles.length];
                        for (int i = 0; i < boxedDoubles.length; i++) {
                            doubles[i] = boxedDoubles[i];
                        }
                        bundle.putDoubleArray((String) entry.getKey(), doubles);
                    } else if (value instanceof Parcelable[]) {
                        bundle.putParcelableArray((String) entry.getKey(), (Parcelable[]) value);
                    }
                } else if (value instanceof List) {
                    // An empty list counts as a string list; lists of other element types are skipped.
                    boolean allStrings = true;
                    boolean allIntegers = true;
                    boolean allParcelables = true;
                    for (Object element : (List) value) {
                        if (!(element instanceof String)) {
                            allStrings = false;
                        }
                        if (!(element instanceof Integer)) {
                            allIntegers = false;
                        }
                        if (!(element instanceof Parcelable)) {
                            allParcelables = false;
                        }
                    }
                    // The flags are checked in order. An empty list satisfies all three, so it
                    // becomes a string list, while a mixed list matches none and is skipped.
                    if (allStrings) {
                        bundle.putStringArrayList((String) entry.getKey(), new ArrayList<>((Collection) value));
                    } else if (allIntegers) {
                        bundle.putIntegerArrayList((String) entry.getKey(), new ArrayList<>((Collection) value));
                    } else if (allParcelables) {
                        bundle.putParcelableArrayList((String) entry.getKey(), new ArrayList<>((Collection) value));
                    }
                } else if (value instanceof Parcelable) {
                    bundle.putParcelable((String) entry.getKey(), (Parcelable) value);
                } else if (value instanceof Serializable) {
                    bundle.putSerializable((String) entry.getKey(), (Serializable) value);
                } else {
                    // A null value is stored as a null string under its key. Any other unsupported
                    // non-null type aborts the whole event with IllegalArgumentException.
                    if (value != null) {
                        throw new IllegalArgumentException("Unsupported value type for key: " + ((String) entry.getKey()));
                    }
                    bundle.putString((String) entry.getKey(), null);
                }
            }
        }
        logEvent(event, true, bundle);
    }

    /**
     * A fragment with neither a non-empty custom name nor a non-empty mapped name returns before
     * checkSession, so it logs nothing and does not refresh the session. Such fragments would
     * otherwise inherit a parent's or activity's name and double-report that screen. Activities
     * and other PageNamed types always log.
     */
    public final void trackScreen(ScreenTracker.PageNamed pageNamed, boolean z, Long l, Bundle bundle) {
        String appScreen;
        Intrinsics.checkNotNullParameter(pageNamed, "eventPageName");
        if (pageNamed instanceof Fragment) {
            String customPageName = pageNamed.getCustomPageName();
            boolean z2 = true;
            if (customPageName == null || customPageName.length() == 0) {
                ScreenTracker.TrackerListener trackerListener = this.listener;
                Map pageNames = trackerListener != null ? trackerListener.getPageNames() : null;
                String str = pageNames != null ? (String) pageNames.get(pageNamed.getClass()) : null;
                if (str != null && str.length() != 0) {
                    z2 = false;
                }
                if (z2) {
                    return;
                }
            }
        }
        if (pageNamed instanceof Activity) {
            appScreen = activityPageName((Activity) pageNamed);
        } else {
            if (pageNamed instanceof Fragment) {
                appScreen = fragmentPageName((Fragment) pageNamed);
            } else {
                String customPageName2 = pageNamed.getCustomPageName();
                if (customPageName2 != null && customPageName2.length() != 0) {
                    appScreen = customPageName2;
                } else {
                    appScreen = null;
                }
                if (appScreen == null) {
                    ScreenTracker.TrackerListener trackerListener2 = this.listener;
                    Map pageNames2 = trackerListener2 != null ? trackerListener2.getPageNames() : null;
                    appScreen = pageNames2 != null ? (String) pageNames2.get(pageNamed.getClass()) : null;
                    if (appScreen == null) {
                        appScreen = pageNamed.getClass().getSimpleName();
                    }
                }
            }
        }
        logScreenEvent(z, appScreen, l, bundle);
    }

    /**
     * When the flag is true, a screen_view is logged without view_time. When it is false, a
     * screen_exit is logged with view_time, where a null duration becomes 0. A supplied bundle is
     * filled in place and passed on.
     */
    public final void logScreenEvent(boolean z, String str, Long l, Bundle bundle) {
        checkSession();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (str != null && str.length() != 0) {
            bundle.putString("page_name", str);
        }
        if (!z) {
            if (l == null) {
                l = 0L;
            }
            bundle.putLong("view_time", l.longValue());
        }
        logEvent(z ? "screen_view" : "screen_exit", false, bundle);
    }

    /**
     * Replacing or clearing the listener affects only this instance. The shared session state is
     * untouched.
     */
    public final void setListener(ScreenTracker.TrackerListener trackerListener) {
        this.listener = trackerListener;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
