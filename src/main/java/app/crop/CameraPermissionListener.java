/*
 * Handles the Dexter CAMERA permission outcome for one prepared capture. On grant, it launches the
 * IMAGE_CAPTURE intent through ActivityResultUtils, and the result handler decides the fate of the
 * pre-inserted MediaStore URI. On RESULT_OK that URI reaches the MediaPicker callback as a
 * one-element list; on any other code, or on denial, the entry is deleted. Denial also offers a
 * dialog whose settings button opens the app's details page.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.base.CoreApplication;
import app.dialog.CustomAlertDialog;
import app.util.ActivityResultUtils;

import account.support.ResourceIds;

import androidx.activity.result.ActivityResult;

import androidx.activity.ComponentActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class CameraPermissionListener implements PermissionListener {
    final ComponentActivity activity;
    final Intent intent;
    final MediaPicker picker;
    final Uri uri;

    /**
     * The intent's output extra and the uri field point at the same MediaStore entry, so the entry
     * the camera writes to is the one later delivered or deleted.
     */
    CameraPermissionListener(ComponentActivity componentActivity, Intent intent2, MediaPicker mediaPicker, Uri $captureUri) {
        activity = componentActivity;
        intent = intent2;
        picker = mediaPicker;
        uri = $captureUri;
    }

    // Delivers the captured photo only when the camera reported RESULT_OK.
    private static final void onCaptureResult(MediaPicker mediaPicker, Uri captureUri, ActivityResult result) {
        // The callback is read through MediaPicker's static accessor because the field is private.
        Intrinsics.checkNotNullParameter(mediaPicker, "this$0");
        Intrinsics.checkNotNullParameter(captureUri, "$uri");
        // The callback gets the pre-inserted URI, not the result intent's data. With an output URI
        // set, the camera writes there and may return no data. Any other result code leaves the
        // callback uncalled and removes the empty entry.
        if (result.getResultCode() == -1) {
            MediaPicker.access$getCallback$p(mediaPicker).invoke(CollectionsKt.listOf(captureUri));
        } else {
            CoreApplication.getContext().getContentResolver().delete(captureUri, null, null);
        }
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // No capture follows, so the entry made for it goes.
        this.activity.getContentResolver().delete(this.uri, null, null);
        // Once the activity is finishing, no dialog is shown, but the entry has already been
        // deleted above.
        if (!this.activity.isFinishing()) {
            Context applicationContext = this.activity;
            // The dialog has a denial message, a cancel label and a settings label; the settings
            // choice runs OpenCameraSettingsAction.
            String string = applicationContext.getString(ResourceIds.cameraPermissionDenied);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string2 = this.activity.getString(ResourceIds.permissionDialogCancel);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String string3 = this.activity.getString(ResourceIds.permissionDialogSettings);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            OpenCameraSettingsAction openSettings = new OpenCameraSettingsAction(this.activity);
            new CustomAlertDialog(applicationContext, null, string, string2, string3, openSettings, null, null, null, false, 962, null).showWithListener();
        }
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public void onPermissionRationaleShouldBeShown(PermissionRequest p0, PermissionToken p1) {
        // No custom rationale is shown; the request simply continues, and a null token is ignored.
        if (p1 != null) {
            p1.continuePermissionRequest();
        }
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The lambda binds the picker and the capture URI, so the result handler needs nothing
        // from this listener beyond them.
        ActivityResultUtils.registerForResult(this.activity, this.intent, result -> onCaptureResult(this.picker, this.uri, (ActivityResult) result));
    }
}
