/*
 * Hands each ready screen to the registered listeners through one shared instance. The list is
 * copy-on-write, so listeners may register or unregister, even inside a callback, while a pass
 * runs, and that pass still sees the list as it was when it began.
 */
package launch;

import com.alvero.hcbase.ui.BaseActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each ready screen to every registered ActivityListener. */
public final class ActivityNotifier {
    public static final ActivityNotifier INSTANCE = new ActivityNotifier();
    private final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    private ActivityNotifier() {
    }

    public void register(ActivityListener listener) {
        listeners.add(listener);
    }

    public void unregister(ActivityListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run in registration order on the calling thread; only RuntimeException is caught,
     * so an Error still propagates.
     */
    public void notifyReady(BaseActivity activity) {
        for (ActivityListener listener : listeners) {
            try {
                listener.onActivityReady(activity);
            } catch (RuntimeException e) {
                // a listener's failure (analytics) must not stop the screen
                e.printStackTrace();
            }
        }
    }
}
