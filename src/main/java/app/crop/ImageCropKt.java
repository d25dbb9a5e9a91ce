/*
 * Chooses crop settings from the image type and opens the pick-then-crop flow. Front covers get
 * aspect 0:0 and every other type 1:1, only avatars get a fixed frame, and cropping is requested
 * with the 1080 by 1080 size.
 */
package app.crop;

import androidx.activity.ComponentActivity;

import app.image.ImageType;

public abstract class ImageCropKt {

    public static final void launchCrop(ComponentActivity activity, ImageType imageType, String key, int requestCode) {
        CropSize cropSize = cropSizeFor(imageType);
        CropLauncher.INSTANCE.openSquareCropGallery(activity, true, isNotAvatar(imageType), cropSize.getAspectX(), cropSize.getAspectY(), key, requestCode);
    }

    // Only avatars get a fixed crop frame; other images may be cropped freely.
    private static final boolean isNotAvatar(ImageType imageType) {
        return imageType != ImageType.AVATAR;
    }

    private static final CropSize cropSizeFor(ImageType imageType) {
        return imageType == ImageType.FRONTCOVER ? new CropSize(0, 0) : new CropSize(1, 1);
    }
}
