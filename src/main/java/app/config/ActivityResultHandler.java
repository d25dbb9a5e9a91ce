/*
 * Passes each activity result to every registered callback, in registration order, through one
 * process-wide instance. The callbacks sit in a CopyOnWriteArrayList, so registering or
 * unregistering during dispatch does not disturb the loop already running.
 */
package app.config;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Activity results that any screen may receive (login, sharing) go to the registered callbacks. */
public final class ActivityResultHandler {
    private static final ActivityResultHandler INSTANCE = new ActivityResultHandler();
    /**
     * Duplicates are kept: a callback registered twice is called twice, and unregister removes
     * only its first occurrence.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public interface Callback {
        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    public static ActivityResultHandler getInstance() {
        return INSTANCE;
    }

    public void register(Callback callback) {
        callbacks.add(callback);
    }

    public void unregister(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * An exception thrown by one callback stops the loop, and later callbacks miss the result.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Callback callback : callbacks) {
            callback.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
