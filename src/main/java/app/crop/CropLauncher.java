/*
 * Opens an image picker that does no cropping itself and sends the single picked image on to a
 * separate crop screen. openSquareCropGallery fixes the crop size at 1080 by 1080 and calls
 * openGalleryWithCrop, which builds the selection model. selectWithCallback turns off the picker's
 * own crop, sets a global exit animation and shows the source chooser with a CropCallback. That
 * callback calls startCrop, which starts the crop activity for a result under the caller's request
 * code. CropLauncher keeps no state and is reached through INSTANCE.
 */
package app.crop;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.RotateUCropActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.manager.UCropManager;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.ref.WeakReference;

public final class CropLauncher {
    public static final CropLauncher INSTANCE = new CropLauncher();

    private CropLauncher() {
    }

    public final void startCrop(ComponentActivity activity, Uri uri, int requestCode) {
        // The output goes to a new file in the disk cache dir, named with the IMG_CROP_ prefix and
        // an extension taken from the source MIME type, or from the URI path when that is unknown.
        String mimeType = activity.getContentResolver().getType(uri);
        // Example: a resolver type of image/png maps to png, so the output file gets a name that
        // starts with the prefix and ends in .png.
        String extension = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        File file = new File(PictureFileUtils.getDiskCacheDir(activity), DateUtils.getCreateFileName("IMG_CROP_") + "." + extension);
        UCrop.Options basicOptions = UCropManager.basicOptions(activity);
        // The input and output Uris go straight into the options bundle under the crop library's
        // extra keys. This is the same bundle that is later copied into the intent, so the crop
        // screen reads the picked image and writes into the cache file.
        basicOptions.getOptionBundle().putParcelable("com.yalantis.ucrop.InputUri", uri);
        basicOptions.getOptionBundle().putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(file));
        basicOptions.setStatusBarColor(ContextCompat.getColor(activity, R.color.picture_color_grey));
        basicOptions.setToolbarColor(ContextCompat.getColor(activity, R.color.picture_color_grey));
        basicOptions.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.picture_color_white));
        // Limits the bitmap size the crop screen works with to 4000.
        basicOptions.setMaxBitmapSize(4000);
        Intent intent = new Intent(activity, RotateUCropActivity.class);
        intent.putExtras(basicOptions.getOptionBundle());
        // The crop result comes back to the activity's onActivityResult under this requestCode,
        // which is how the caller tells crop results apart.
        activity.startActivityForResult(intent, requestCode);
    }

    // The selector itself does not crop; the picked image is handed to startCrop instead.
    public final void selectWithCallback(ComponentActivity activity, PictureSelectionModel pictureModel, String key, int requestCode) {
        pictureModel.isEnableCrop(false);
        // This assigns a field of a static object on PictureSelectionConfig, so the fade exit
        // animation also stays in effect for later pickers in the same process.
        PictureSelectionConfig.windowAnimationStyle.activityExitAnimation = com.yalantis.ucrop.R.anim.picture_anim_fade_exit;
        // Calls the Kotlin default-argument helper. Its mask of 8 sets bit 3, so the fourth value
        // argument (the false) is replaced by its default, and the trailing null is the helper's
        // unused marker. MediaPicker holds the activity only weakly, but the CropCallback keeps a
        // strong reference to it.
        MediaPicker.showSourceChooser$default(new MediaPicker(new WeakReference<>(activity), new CropCallback(activity, requestCode)), pictureModel, 1, key, false, 8, null);
    }

    public final void openGalleryWithCrop(ComponentActivity activity, boolean enableCrop, boolean freeStyleCrop, int aspectX, int aspectY, int cropWidth, int cropHeight, String key, int requestCode) {
        // The isEnableCrop(enableCrop) set here is overridden to false in selectWithCallback, so
        // enableCrop never makes the picker crop. The aspect, size and free-style values are
        // stored on the model only.
        PictureSelectionModel model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(app.engine.ImageEngineProvider.get()).isCamera(true).isPreviewImage(true).hideBottomControls(false).selectionMode(1).isSingleDirectReturn(true).isEnableCrop(enableCrop).rotateEnabled(false).scaleEnabled(true).withAspectRatio(aspectX, aspectY).cropImageWideHigh(cropWidth, cropHeight).freeStyleCropEnabled(freeStyleCrop);
        selectWithCallback(activity, model, key, requestCode);
    }

    public final void openSquareCropGallery(ComponentActivity activity, boolean enableCrop, boolean freeStyleCrop, int aspectX, int aspectY, String key, int requestCode) {
        // The square shape comes only from the fixed 1080 by 1080 crop size. The aspect ratio is
        // passed through as given, for example 0:0 for front covers coming from launchCrop.
        INSTANCE.openGalleryWithCrop(activity, enableCrop, freeStyleCrop, aspectX, aspectY, 1080, 1080, key, requestCode);
    }
}
