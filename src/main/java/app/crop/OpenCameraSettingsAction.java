/*
 * A no-argument function used as the settings action of the camera-denied dialog. When invoked, it
 * opens this app's details page in system settings through PermissionChecker, so the user can
 * grant the camera permission.
 */
package app.crop;

import kotlin.Unit;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.luck.picture.lib.permissions.PermissionChecker;

final class OpenCameraSettingsAction extends Lambda implements Function0 {
    final ComponentActivity activity;

    @Override
    public Unit invoke() {
        openAppSettings();
        return Unit.INSTANCE;
    }

    OpenCameraSettingsAction(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    /**
     * Launched from the stored activity; the dialog shows nothing further after this.
     */
    public final void openAppSettings() {
        PermissionChecker.launchAppDetailsSettings(activity);
    }
}
