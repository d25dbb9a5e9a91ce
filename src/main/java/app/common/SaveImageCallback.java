/*
 * Captures the arguments of one image save so that it can run later as a Kotlin Function0. When
 * invoked, it passes them unchanged to ImageSaver.saveWithPermission and returns the Unit that
 * comes back.
 */
package app.common;

import android.app.Activity;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs ImageSaver's save once PermissionHelper has the storage permission (below API 29). */
public final class SaveImageCallback implements Function0<Unit> {
    private final Activity activity;
    private final Bitmap bitmap;
    private final String fileName;
    private final boolean showToast;
    private final boolean isLongScreenshot;
    private final ImageSaver.SaveResultCallback callback;
    private final String failedToastMsg;

    /**
     * All seven values are stored as given, with nothing checked here, so the bitmap and activity
     * must still be usable when invoke runs.
     */
    public SaveImageCallback(Activity activity, Bitmap bitmap, String fileName, boolean showToast,
                             boolean isLongScreenshot, ImageSaver.SaveResultCallback callback, String failedToastMsg) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.showToast = showToast;
        this.isLongScreenshot = isLongScreenshot;
        this.callback = callback;
        this.failedToastMsg = failedToastMsg;
    }

    @Override
    public Unit invoke() {
        // Each call repeats the save with the same arguments, so invoking this twice saves twice.
        return ImageSaver.saveWithPermission(activity, bitmap, fileName, showToast, isLongScreenshot, callback, failedToastMsg);
    }
}
