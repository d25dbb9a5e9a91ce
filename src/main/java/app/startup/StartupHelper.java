package app.startup;

import android.app.Activity;

import app.activity.ActivityHelper;

/** Startup work that the first screen does once it is created. */
public final class StartupHelper {
    private StartupHelper() {
    }

    public static void onActivityCreate(Activity activity) {
        ActivityHelper.init(activity);
    }
}
