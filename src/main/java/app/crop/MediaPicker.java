/*
 * Routes an image request to the camera, the system photo picker or the PictureSelector library,
 * and delivers every outcome to one callback as a list of Uri. On API 33 and later,
 * showSourceChooser uses the photo picker or a camera/album dialog. Below 33, it configures the
 * library's shared config and opens its selector once camera and storage permission pass. The
 * activity is held weakly; each entry point re-reads it and does nothing if it is gone.
 */
package app.crop;

import kotlin.Unit;

import app.common.PermissionHelper;
import app.util.ActivityResultUtils;

import account.support.ResourceIds;

import androidx.activity.result.ActivityResult;

import androidx.activity.ComponentActivity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MediaPicker {
    /**
     * Read fresh on every call, so a destroyed activity turns a request into a no-op instead of
     * being kept alive.
     */
    private final WeakReference<ComponentActivity> activityRef;
    /**
     * Invoked with a List of Uri from three places: the library selector, the photo picker result,
     * and CameraPermissionListener after a successful capture.
     */
    private final Function1 callback;

    public MediaPicker(WeakReference<ComponentActivity> activityRef, Function1 callback) {
        Intrinsics.checkNotNullParameter(activityRef, "activityRef");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activityRef = activityRef;
        this.callback = callback;
    }

    /**
     * Lets CameraPermissionListener reach the private callback.
     */
    public static final Function1 access$getCallback$p(MediaPicker mediaPicker) {
        return mediaPicker.callback;
    }

    public static final void access$openPictureSelector(MediaPicker mediaPicker, PictureSelectionModel pictureSelectionModel) {
        mediaPicker.openPictureSelector(pictureSelectionModel);
    }

    private void openPictureSelector(PictureSelectionModel pictureSelectionModel) {
        // onCancel is empty, so cancelling the library selector never invokes the callback.
        pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                List selectedImages = new ArrayList();
                if (result != null) {
                    for (LocalMedia localMedia : result) {
                        if (localMedia != null) {
                            String path = localMedia.getPath();
                            selectedImages.add((PictureMimeType.isHasHttp(path) || SdkVersionUtils.isQ()) ? Uri.parse(path) : Uri.fromFile(new File(path)));
                        }
                    }
                }
                MediaPicker.this.callback.invoke(selectedImages);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Multi-selection arrives as ClipData items; only when that yields nothing does the single
     * getData URI get used. A result with no data still invokes the callback, with an empty list.
     */
    private static final void pickImagesWithPhotoPicker$lambda$3(MediaPicker mediaPicker, ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(mediaPicker, "this$0");
        Uri data;
        ArrayList uris = new ArrayList();
        Intent data2 = activityResult.getData();
        if (data2 != null) {
            Intent data3 = data2;
            ClipData clipData = data3.getClipData();
            if (clipData != null) {
                int itemCount = clipData.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    // A clip item without a URI throws here rather than being skipped.
                    Intrinsics.checkNotNull(uri);
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty()) {
            Intent data4 = activityResult.getData();
            if (!(data4 == null || (data = data4.getData()) == null)) {
                uris.add(data);
            }
        }
        mediaPicker.callback.invoke(uris);
    }

    // Applies the default photoPicker = false when bit 8 of the mask is set.
    public static void showSourceChooser$default(MediaPicker mediaPicker, PictureSelectionModel pictureSelectionModel, int maxSelectNum, String key, boolean photoPicker, int mask, Object marker) {
        mediaPicker.showSourceChooser(pictureSelectionModel, maxSelectNum, key, (mask & 8) != 0 ? false : photoPicker);
    }

    public final void selectPictures(PictureSelectionModel pictureSelectionModel, int maxSelectNum, String key) {
        Intrinsics.checkNotNullParameter(pictureSelectionModel, "pictureSelectionModel");
        Intrinsics.checkNotNullParameter(key, "key");
        // Both values go into the library's shared singleton config and must be set before the
        // selector opens: mode 2 for more than one image, 1 otherwise.
        PictureSelectionConfig.getInstance().maxSelectNum = maxSelectNum;
        PictureSelectionConfig.getInstance().selectionMode = maxSelectNum > 1 ? 2 : 1;
        ComponentActivity componentActivity = this.activityRef.get();
        if (componentActivity != null) {
            // The selector opens only after PermissionHelper's camera and storage check runs
            // SelectionCallback; the key is passed through untouched.
            PermissionHelper.instance.ensureCameraAndStoragePermission(componentActivity, key, new SelectionCallback(pictureSelectionModel));
        }
    }

    /**
     * Captures the selection model so the selector can be opened later, from PermissionHelper's
     * callback.
     */
    final class SelectionCallback extends Lambda implements Function0 {
        private final PictureSelectionModel pictureSelectionModel;

        SelectionCallback(PictureSelectionModel pictureSelectionModel) {
            super(0);
            this.pictureSelectionModel = pictureSelectionModel;
        }

        @Override
        public Unit invoke() {
            launchSelector();
            return Unit.INSTANCE;
        }

        public final void launchSelector() {
            MediaPicker.this.openPictureSelector(pictureSelectionModel);
        }
    }

    public final void pickImagesWithPermission(String key, final int maxSelectNum) {
        Intrinsics.checkNotNullParameter(key, "key");
        ComponentActivity componentActivity = this.activityRef.get();
        if (componentActivity != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // API 34 and later go straight to the photo picker with no permission request. Lower
            // versions first pass PermissionHelper, then a Dexter READ_MEDIA_IMAGES check, before
            // the same picker opens.
            if (sdkInt > 33) {
                pickImagesWithPhotoPicker(maxSelectNum);
                return;
            }
            PermissionHelper.instance.ensureCameraAndStoragePermission(componentActivity, key, new MediaPermissionRequest(componentActivity, this, maxSelectNum));
        }
    }

    public final void pickImagesWithPhotoPicker(int maxSelectNum) {
        Intent intent = new Intent("android.provider.action.PICK_IMAGES").setType("image/*");
        Intrinsics.checkNotNullExpressionValue(intent, "setType(...)");
        // For a limit of 1 or less, no max extra is added, and the picker is left at its default.
        if (maxSelectNum > 1) {
            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", maxSelectNum);
        }
        ComponentActivity componentActivity = this.activityRef.get();
        if (componentActivity != null) {
            // The result registration must happen against a live activity; if it is gone, the
            // intent is built but never launched.
            ActivityResultUtils.registerForResult(componentActivity, intent, result -> pickImagesWithPhotoPicker$lambda$3(this, (ActivityResult) result));
        }
    }

    public final void showSourceChooser(PictureSelectionModel pictureSelectionModel, int maxSelectNum, String key, boolean photoPicker) {
        Intrinsics.checkNotNullParameter(pictureSelectionModel, "pictureSelectionModel");
        Intrinsics.checkNotNullParameter(key, "key");
        // On API 33 and later, pictureSelectionModel is ignored. photoPicker true goes straight to
        // the album; otherwise a two-item dialog offers camera (index 0) and album (index 1), with
        // no item preselected.
        if (Build.VERSION.SDK_INT >= 33) {
            if (photoPicker) {
                pickImagesWithPermission(key, maxSelectNum);
                return;
            }
            String[] items = {StringUtils.getString(ResourceIds.cameraOption), StringUtils.getString(ResourceIds.albumOption)};
            ComponentActivity componentActivity = this.activityRef.get();
            if (componentActivity != null) {
                ChoiceDialogs.showChoiceDialog(componentActivity, items, -1, new ChoiceCallback(key, maxSelectNum));
                return;
            }
            return;
        }
        // Below 33, the library's camera entry is shown only when photoPicker is false.
        pictureSelectionModel.isCamera(!photoPicker);
        selectPictures(pictureSelectionModel, maxSelectNum, key);
    }

    final class ChoiceCallback extends Lambda implements Function1 {
        private final String key;
        private final int maxSelectNum;

        ChoiceCallback(String key, int maxSelectNum) {
            super(1);
            this.key = key;
            this.maxSelectNum = maxSelectNum;
        }

        @Override
        public Unit invoke(Object p0) {
            onChoice(((Number) p0).intValue());
            return Unit.INSTANCE;
        }

        public final void onChoice(int choice) {
            // Any index other than 0 is treated as the album choice.
            if (choice == 0) {
                MediaPicker.this.openCamera(key);
            } else {
                MediaPicker.this.pickImagesWithPermission(key, maxSelectNum);
            }
        }
    }

    public final void openCamera(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ComponentActivity componentActivity = this.activityRef.get();
        if (componentActivity != null) {
            // CameraCaptureTask runs only after PermissionHelper's check, and then performs its
            // own Dexter CAMERA check.
            PermissionHelper.instance.ensureCameraPermission(componentActivity, key, new CameraCaptureTask(componentActivity, this));
        }
    }
}
