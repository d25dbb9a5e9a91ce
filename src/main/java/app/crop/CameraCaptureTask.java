/*
 * Wraps one camera capture as a no-argument function that PermissionHelper runs after its own
 * check. When invoked, it inserts an empty JPEG entry into shared external image storage and
 * builds an IMAGE_CAPTURE intent whose output is that entry's URI. It then hands both to a Dexter
 * CAMERA check, whose listener either launches the camera or deletes the entry.
 */
package app.crop;

import kotlin.Unit;

import androidx.activity.ComponentActivity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.karumi.dexter.Dexter;

final class CameraCaptureTask extends Lambda implements Function0 {
    final ComponentActivity activity;
    final MediaPicker picker;

    @Override
    public Unit invoke() {
        launchCamera();
        return Unit.INSTANCE;
    }

    CameraCaptureTask(ComponentActivity componentActivity, MediaPicker mediaPicker) {
        super(0);
        this.activity = componentActivity;
        this.picker = mediaPicker;
    }

    public final void launchCamera() {
        Intent putExtra;
        // The millisecond timestamp keeps display names distinct for captures started at different
        // milliseconds.
        String name = "MOJi" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("mime_type", "image/jpeg");
        int sdkInt = Build.VERSION.SDK_INT;
        // API 29 and later take a path relative to the volume, so the file lands in DCIM; older
        // versions need the absolute file path in _data instead.
        if (sdkInt >= 29) {
            values.put("relative_path", Environment.DIRECTORY_DCIM);
        } else {
            values.put("_data", Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + '/' + name);
        }
        Uri insert = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Uri uri2 = insert;
        // If the insert returns null, nothing further happens: no permission prompt, no capture
        // and no callback.
        if (!(insert == null || (putExtra = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri2)) == null)) {
            Dexter.withActivity(this.activity).withPermission("android.permission.CAMERA").withListener(new CameraPermissionListener(this.activity, putExtra, this.picker, uri2)).check();
        }
    }
}
