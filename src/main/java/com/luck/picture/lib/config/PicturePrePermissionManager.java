/*
 * Holds one process-wide callback that other code reads through the INSTANCE singleton to show a
 * dialog before a camera or photo permission is requested; each dialog method gets the activity
 * and a Function0 callback.
 */
package com.luck.picture.lib.config;

import kotlin.jvm.functions.Function0;

import android.app.Activity;

public final class PicturePrePermissionManager {

    public static final PicturePrePermissionManager INSTANCE = new PicturePrePermissionManager();

    /**
     * Static and shared by every caller; it stays null until setDialogCallBack stores a value, and
     * a later call replaces the earlier one.
     */
    private static CallbackPreCheckPermission dialogCallBack;

    private PicturePrePermissionManager() {
    }

    public final CallbackPreCheckPermission getDialogCallBack() {
        return dialogCallBack;
    }

    public final void setDialogCallBack(CallbackPreCheckPermission callbackPreCheckPermission) {
        dialogCallBack = callbackPreCheckPermission;
    }

    public interface CallbackPreCheckPermission {

        void showCameraPermissionDialog(Activity context, Function0 callback);

        void showPhotoPermissionDialog(Activity context, Function0 callback);

    }
}
