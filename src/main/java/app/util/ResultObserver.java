package app.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import d.c_2;

/**
 * On ON_DESTROY it unregisters the launcher and detaches itself, so a request that never returns a
 * result leaves nothing registered.
 */
public final class ResultObserver implements LifecycleEventObserver {
    final S7.F_2 launcher;
    final androidx.activity.h_2 activity;
    ResultObserver(S7.F_2 launcher,androidx.activity.h_2 activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        S7.n_2.f(source, "source");
        S7.n_2.f(event, "event");
        if(event == Lifecycle.Event.ON_DESTROY) {
            c_2 resultLauncher = (c_2)this.launcher.a;
            if(resultLauncher != null) {
                resultLauncher.unregister();
            }
            this.activity.getLifecycle().removeObserver(this);
        }
    }
}
