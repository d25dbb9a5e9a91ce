/*
 * A no-argument function that PermissionHelper runs after its own check passes. It then asks
 * Dexter for READ_MEDIA_IMAGES and lets MediaPermissionListener open the photo picker on grant.
 */
package app.crop;

import kotlin.Unit;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.karumi.dexter.Dexter;

final class MediaPermissionRequest extends Lambda implements Function0 {
    final ComponentActivity activity;
    final MediaPicker picker;
    final int maxSelectNum;

    @Override
    public Unit invoke() {
        checkPermission();
        return Unit.INSTANCE;
    }

    MediaPermissionRequest(ComponentActivity $receiver, MediaPicker $receiver2, int $maxSelectNum) {
        super(0);
        this.activity = $receiver;
        this.picker = $receiver2;
        this.maxSelectNum = $maxSelectNum;
    }

    public final void checkPermission() {
        // The activity, picker and limit are handed on so the listener can both show its dialog
        // and start the picker.
        Dexter.withActivity(this.activity).withPermission("android.permission.READ_MEDIA_IMAGES").withListener(new MediaPermissionListener(this.picker, this.maxSelectNum, this.activity)).check();
    }
}
