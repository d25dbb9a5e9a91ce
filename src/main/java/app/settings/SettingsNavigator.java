/*
 * Builds a package URI for the calling activity's own package and opens the app-details settings
 * action for it through ActivityTransitionUtils.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.util.ActivityTransitionUtils;

/** Opens the system's settings page of this app (its permissions). */
public final class SettingsNavigator {
    private SettingsNavigator() {
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        ActivityTransitionUtils.startActivityCompat(activity, intent);
    }
}
