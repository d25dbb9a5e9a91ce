package plugin;

import launch.ActivityNotifier;

/**
 * Holds the listener attached to the main screen. prepare() installs the default one, which
 * announces the screen to launch.ActivityNotifier (analytics start there).
 */
public final class ActivityListenerRegistry {
    public static final ActivityListenerRegistry INSTANCE = new ActivityListenerRegistry();
    private ActivityListener activityListener;

    private ActivityListenerRegistry() {
    }

    public synchronized void prepare() {
        if (activityListener == null) {
            activityListener = ActivityNotifier.INSTANCE::notifyReady;
        }
    }

    public ActivityListener getActivityListener() {
        return activityListener;
    }

    public synchronized void setActivityListener(ActivityListener listener) {
        activityListener = listener;
    }
}
