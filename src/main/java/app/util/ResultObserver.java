/*
 * Cleans up after an activity-result launcher when its activity is destroyed, as the partner of
 * ActivityResultUtils.registerForResult. On ON_DESTROY it unregisters the launcher held in the
 * shared Ref and removes itself from the lifecycle. All other lifecycle events are ignored.
 */
package app.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ResultObserver implements LifecycleEventObserver {
    /**
     * The same Ref that registerForResult fills in; its element is read only when needed and is
     * null-checked before use.
     */
    final Ref.ObjectRef launcher;
    final ComponentActivity activity;
    ResultObserver(Ref.ObjectRef launcher,ComponentActivity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        if(event == Lifecycle.Event.ON_DESTROY) {
            ActivityResultLauncher resultLauncher = (ActivityResultLauncher)this.launcher.element;
            if(resultLauncher != null) {
                resultLauncher.unregister();
            }
            // Removal goes through the stored activity rather than source, so that after
            // ON_DESTROY the observer no longer receives events.
            this.activity.getLifecycle().removeObserver(this);
        }
    }
}
