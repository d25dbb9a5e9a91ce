package app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the activity created last, for code that needs a window without being handed one. */
public final class ActivityHelper {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityHelper() {
    }

    public static void init(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }
}
