/*
 * Launches an intent for a result through the activity's result registry without the caller
 * declaring a launcher in advance. registerForResult registers a one-off launcher under a fresh
 * key. It then posts to the UI thread, which attaches a ResultObserver to the lifecycle and
 * launches the intent. The launcher sits in a shared Ref so the result callback and the observer
 * can both reach it after registration returns. Whichever comes first, a result or ON_DESTROY,
 * unregisters the launcher and removes the observer.
 */
package app.util;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public abstract class ActivityResultUtils {
    /**
     * Process-wide counter, so each registration gets its own key and two pending requests never
     * share a registry slot; e.g. the first call yields suffix 0 and the next yields 1.
     */
    private static final AtomicInteger counter = new AtomicInteger();
    private static final String nextKey() {
        return "activity_rq#after_started" + counter.getAndIncrement();
    }
    public final static void registerForResult(ComponentActivity activityHost, Intent intent, ActivityResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(activityHost, "<this>");
        Intrinsics.checkNotNullParameter(intent,"intent");
        Intrinsics.checkNotNullParameter(resultCallback,"callback");
        // The Ref starts empty so the result lambda and the observer can both capture it before
        // the launcher exists; element is filled by the register call on the next line.
        Ref.ObjectRef launcher = new Ref.ObjectRef();
        ResultObserver observer = new ResultObserver(launcher, activityHost);
        // Registering with an explicit key and no LifecycleOwner is allowed after the activity has
        // started, but the registry then keeps the entry until unregister is called, which is why
        // the cleanup below is manual.
        launcher.element = activityHost.getActivityResultRegistry().register(nextKey(), new ActivityResultContracts.StartActivityForResult(), result -> dispatchResult(resultCallback,launcher,activityHost,observer,result));
        // The launch is posted to the UI thread, so it runs after launcher.element is assigned and
        // on the thread that owns the lifecycle.
        activityHost.runOnUiThread(() -> launchAfterStarted(activityHost,observer,launcher,intent));
    }

    private static final void dispatchResult(ActivityResultCallback $callback, Ref.ObjectRef $launcher, ComponentActivity $this_launchForActivityResultAfterStarted, ResultObserver $observer, ActivityResult result) {
        Intrinsics.checkNotNullParameter($callback,"$callback");
        Intrinsics.checkNotNullParameter($launcher,"$launcher");
        Intrinsics.checkNotNullParameter($this_launchForActivityResultAfterStarted, "$this_launchForActivityResultAfterStarted");
        Intrinsics.checkNotNullParameter($observer,"$observer");
        // The caller sees the result before cleanup; after that the launcher is unregistered, so
        // each call to registerForResult delivers at most one result.
        $callback.onActivityResult(result);
        ActivityResultLauncher resultLauncher = (ActivityResultLauncher) $launcher.element;
        if(resultLauncher != null) {
            resultLauncher.unregister();
        }
        $this_launchForActivityResultAfterStarted.getLifecycle().removeObserver($observer);
    }

    private static final void launchAfterStarted(ComponentActivity $this_launchForActivityResultAfterStarted, ResultObserver $observer, Ref.ObjectRef $launcher, Intent $intent) {
        Intrinsics.checkNotNullParameter($this_launchForActivityResultAfterStarted, "$this_launchForActivityResultAfterStarted");
        Intrinsics.checkNotNullParameter($observer, "$observer");
        Intrinsics.checkNotNullParameter($launcher, "$launcher");
        Intrinsics.checkNotNullParameter($intent, "$intent");
        // The observer is added before launching, so if the activity is destroyed while the
        // launched screen is showing, the launcher is still unregistered.
        $this_launchForActivityResultAfterStarted.getLifecycle().addObserver($observer);
        ((ActivityResultLauncher)$launcher.element).launch($intent);
    }
}
