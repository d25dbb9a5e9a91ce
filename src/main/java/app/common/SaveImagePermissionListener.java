/*
 * Receives Dexter's result for the storage permission asked for by
 * ImageSaver.requestStoragePermission, and holds the arguments needed to save later. A grant runs
 * saveImageToGallery. A denial, or a case where Dexter wants a rationale shown, ends without
 * saving and shows the failure toast when toasts are on.
 */
package app.common;

import android.app.Activity;
import android.graphics.Bitmap;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class SaveImagePermissionListener implements PermissionListener {
    final Activity activity;
    final Bitmap bitmap;
    final String failedToastMsg;
    final String fileName;
    final boolean isLongScreenshot;
    final boolean showToast;

    SaveImagePermissionListener(Activity activity, Bitmap bitmap, String fileName, boolean showToast, boolean isLongScreenshot,
                                final ImageSaver.SaveResultCallback callback, String failMsg) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.showToast = showToast;
        this.isLongScreenshot = isLongScreenshot;
        this.failedToastMsg = failMsg;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        if (showToast) {
            ImageSaver.showSaveFailToast(activity, failedToastMsg);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        ImageSaver.saveImageToGallery(activity, bitmap, fileName, showToast, isLongScreenshot);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        if (permissionToken != null) {
            permissionToken.cancelPermissionRequest();
        }
        if (showToast) {
            ImageSaver.showSaveFailToast(activity, failedToastMsg);
        }
    }
}
