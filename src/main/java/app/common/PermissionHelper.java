/*
 * Checks camera and storage grants, and when a grant is missing shows a one-time rationale dialog
 * before running the caller's callback. Each check method runs the callback at once if the
 * permissions are held. Otherwise requestPermission records a per-key flag in
 * PrePermissionSettings and shows a CustomAlertDialog. Later calls with the same key skip the
 * dialog and run the callback directly.
 */
package app.common;

import android.app.Activity;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import app.prefs.PrePermissionSettings;
import app.dialog.CustomAlertDialog;

import account.support.ResourceIds;

import kotlin.jvm.functions.Function0;


public final class PermissionHelper {


    /**
     * The single shared instance; the constructor is private, so it is the only one.
     */
    public static final PermissionHelper instance = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * The first call for a settingKey sets its flag and shows the rationale dialog, with the
     * callback wrapped in SettingCallback. Later calls with that key run the callback straight
     * away, unless isAlertRequest forces the dialog again. Every caller in this class passes
     * false.
     */
    private final void requestPermission(Activity activity, String rationale, String settingKey, Function0<kotlin.Unit> permissionCallback, boolean isAlertRequest) {

        PrePermissionSettings instance = PrePermissionSettings.INSTANCE;
        if (instance.getBoolean(settingKey) && !isAlertRequest) {
            permissionCallback.invoke();
            return;
        }
        instance.putBoolean(settingKey, true);
        String goSettingString = activity.getString(ResourceIds.goToSettings);
        // 916 marks the constructor arguments left at their defaults
        new CustomAlertDialog(activity, rationale, null, goSettingString, null, new SettingCallback(permissionCallback), null, null, null, false, 916, null).showWithListener();
    }

    /**
     * Checks the camera permission group; if granted, no dialog is shown.
     */
    public final void ensureCameraPermission(Activity activity, String settingKey, Function0<kotlin.Unit> permissionCallback) {
        if (PermissionUtils.isGranted("android.permission-group.CAMERA")) {
            permissionCallback.invoke();
            return;
        }
        String rationale = activity.getString(ResourceIds.cameraPermissionRationale);
        requestPermission(activity, rationale, settingKey, permissionCallback, false);
    }

    /**
     * Runs the callback without a dialog when write-storage is already granted.
     */
    public final void ensureStoragePermission(Activity activity, String settingKey, Function0<kotlin.Unit> permissionCallback) {
        if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionCallback.invoke();
            return;
        }
        String rationale = activity.getString(ResourceIds.storagePermissionRationale);
        requestPermission(activity, rationale, settingKey, permissionCallback, false);
    }

    /**
     * On API 33 exactly, the camera group plus READ_MEDIA_IMAGES is enough. On every version, the
     * camera and storage groups together also pass. Only when both checks fail does the rationale
     * dialog path run.
     */
    public final void ensureCameraAndStoragePermission(Activity activity, String settingKey, Function0<kotlin.Unit> permissionCallback) {
        if (Build.VERSION.SDK_INT == 33 && PermissionUtils.isGranted("android.permission-group.CAMERA", "android.permission.READ_MEDIA_IMAGES")) {
            permissionCallback.invoke();
            return;
        }
        if (PermissionUtils.isGranted("android.permission-group.CAMERA", "android.permission-group.STORAGE")) {
            permissionCallback.invoke();
            return;
        }
        String rationale = activity.getString(ResourceIds.cameraStoragePermissionRationale);
        requestPermission(activity, rationale, settingKey, permissionCallback, false);
    }
}
