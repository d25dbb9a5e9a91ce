package app.util;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ActivityResultUtils {
    private static final AtomicInteger counter = new AtomicInteger();
    /**
     * Every call gets a new registry key, e.g. activity_rq#after_started0 then ...1, so requests
     * never share a slot.
     */
    private static final String nextKey() {
        return "activity_rq#after_started" + counter.getAndIncrement();
    }
    /**
     * Registers a one-shot launcher and starts it on the UI thread. After the first result, both
     * the launcher and the lifecycle observer are removed.
     */
    public final static void registerForResult(androidx.activity.h_2 activityHost, Intent intent, d.b_2 resultCallback) {
        S7.n_2.f(activityHost, "<this>");
        S7.n_2.f(intent,"intent");
        S7.n_2.f(resultCallback,"callback");
        // The box is filled on the next line. The result lambda reads it later, so it reaches the
        // launcher created by this same registration.
        S7.F_2 launcher = new S7.F_2();
        ResultObserver observer = new ResultObserver(launcher, activityHost);
        launcher.a = activityHost.getActivityResultRegistry().j(nextKey(), new e.c_2(), result -> dispatchResult(resultCallback,launcher,activityHost,observer,(d.a_2) result));
        activityHost.runOnUiThread(() -> launchAfterStarted(activityHost,observer,launcher,intent));
    }

    /**
     * The caller's callback runs once, then the launcher is unregistered and the observer
     * detached, so neither outlives this request.
     */
    private static final void dispatchResult(d.b_2 $callback, S7.F_2 $launcher, androidx.activity.h_2 $this_launchForActivityResultAfterStarted, ResultObserver $observer, d.a_2 result) {
        S7.n_2.f($callback,"$callback");
        S7.n_2.f($launcher,"$launcher");
        S7.n_2.f($this_launchForActivityResultAfterStarted, "$this_launchForActivityResultAfterStarted");
        S7.n_2.f($observer,"$observer");
        $callback.onActivityResult(result);
        d.c_2 resultLauncher = (d.c_2) $launcher.a;
        if(resultLauncher != null) {
            resultLauncher.unregister();
        }
        $this_launchForActivityResultAfterStarted.getLifecycle().removeObserver($observer);
    }

    private static final void launchAfterStarted(androidx.activity.h_2 $this_launchForActivityResultAfterStarted, ResultObserver $observer, S7.F_2 $launcher, Intent $intent) {
        S7.n_2.f($this_launchForActivityResultAfterStarted, "$this_launchForActivityResultAfterStarted");
        S7.n_2.f($observer, "$observer");
        S7.n_2.f($launcher, "$launcher");
        S7.n_2.f($intent, "$intent");
        // The observer is attached before launching, so a destroy during the request still
        // unregisters the launcher.
        $this_launchForActivityResultAfterStarted.getLifecycle().addObserver($observer);
        ((d.c_2)$launcher.a).launch($intent);
    }
}
