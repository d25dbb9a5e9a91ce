/*
 * Tracks the live activities of one application: lifecycle callbacks add each activity when it is
 * created and remove it when it is destroyed, so the list stays in creation order. init() has to
 * run before the activities are created, since activities created earlier are never recorded.
 */
package helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the stack of live activities, oldest first, from the application's lifecycle callbacks. */
public final class ActivityHelper {
    private static final List<Activity> activities = new ArrayList<>();
    private static Application installedOn;

    private ActivityHelper() {
    }

    /**
     * A second call with the same application returns at once, so the callbacks are not registered
     * twice; a different application clears the list and registers new callbacks.
     */
    public static synchronized void init(Application application) {
        if (installedOn == application) {
            return;
        }
        installedOn = application;
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
            @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    public static Activity getTopActivity() {
        // The last entry is the most recently created activity still alive, not the one in front;
        // returns null while none is recorded.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static List<Activity> getActivities() {
        // A copy, so callers can iterate it while activities are created or destroyed.
        return new ArrayList<>(activities);
    }
}
