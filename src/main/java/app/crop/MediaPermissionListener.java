/*
 * Handles the Dexter READ_MEDIA_IMAGES permission outcome on the album path. On grant, it opens
 * the system photo picker through MediaPicker with the stored selection limit. On denial, it shows
 * a dialog whose settings button runs OpenSettingsAction. Unlike the camera listener, no storage
 * entry exists yet, so denial has nothing to clean up.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.CustomAlertDialog;

import account.support.ResourceIds;

import androidx.activity.ComponentActivity;

import android.content.Context;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class MediaPermissionListener implements PermissionListener {
    final MediaPicker picker;
    /**
     * This is passed through unchanged; values of 1 or less end up as a single-image pick, because
     * the picker only adds its max extra above 1.
     */
    final int maxSelectNum;
    final ComponentActivity activity;

    MediaPermissionListener(MediaPicker receiver, int p1, ComponentActivity componentActivity) {
        picker = receiver;
        maxSelectNum = p1;
        activity = componentActivity;
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // No dialog is shown once the activity is finishing; the denial is otherwise silent.
        if (!this.activity.isFinishing()) {
            Context applicationContext = this.activity;
            String string = applicationContext.getString(ResourceIds.mediaPermissionDenied);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string2 = this.activity.getString(ResourceIds.permissionDialogCancel);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String string3 = this.activity.getString(ResourceIds.permissionDialogSettings);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            OpenSettingsAction openSettings = new OpenSettingsAction(this.activity);
            new CustomAlertDialog(applicationContext, null, string, string2, string3, openSettings, null, null, null, false, 962, null).showWithListener();
        }
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public void onPermissionRationaleShouldBeShown(PermissionRequest p0, PermissionToken p1) {
        // The request continues without any custom rationale; a null token is ignored.
        if (p1 != null) {
            p1.continuePermissionRequest();
        }
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.picker.pickImagesWithPhotoPicker(this.maxSelectNum);
    }
}
