package com.obvitec.kaiwa.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric as a launcher would: the manifest's application is created by
 * Robolectric, the launcher activity is resolved from the manifest and launched, and every
 * activity the app starts by itself is launched in turn. Used by StartRunner (the start command)
 * and by the tests.
 */
public final class StartDriver {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Dialog seenDialog;

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Creates the manifest's content providers, as Android does when the process starts
     * (Robolectric creates them only when first used). TheRouter initializes in its provider.
     */
    public void startProviders() {
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return;
            }
            for (ProviderInfo p : info.providers) {
                ContentProviderClient client = app().getContentResolver().acquireContentProviderClient(p.authority);
                if (client != null) {
                    client.close();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The launcher intent, as a home screen finds it: MAIN/LAUNCHER of the app's package. */
    public Intent launcherIntent() {
        startProviders();
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(query, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return new Intent(query).setClassName(app(), found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Starts the app from the launcher; if the splash shows a dialog, taps its button (e.g. "Agree"
     * at a first start); returns the screen the splash leads to.
     */
    public Activity start(String button) {
        Activity splash = launch(launcherIntent());
        Object next = awaitNext(splash);
        if (next instanceof Dialog) {
            find(((Dialog) next).getWindow().getDecorView(), TextView.class, button).performClick();
            next = awaitNext(splash);
        }
        return launch((Intent) next);
    }

    public Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started activity not in the build: " + intent.getComponent(), e);
        }
    }

    /** Runs the main looper (and lets background work post to it) until done holds or 10 s pass. */
    public boolean settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The next activity the app started by itself, or null. */
    public Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A dialog shown since the last call, or null. */
    public Dialog newDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != seenDialog && d.isShowing()) {
            seenDialog = d;
            return d;
        }
        return null;
    }

    /** Waits until the app starts an activity or shows a dialog; returns what happened. */
    public Object awaitNext(Activity current) {
        Object[] next = new Object[1];
        settle(() -> {
            Intent i = nextStarted();
            if (i != null) { next[0] = i; return true; }
            Dialog d = newDialog();
            if (d != null) { next[0] = d; return true; }
            return current != null && current.isFinishing();
        });
        return next[0];
    }

    public List<ActivityController<? extends Activity>> controllers() {
        return controllers;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
