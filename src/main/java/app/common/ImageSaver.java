/*
 * Saves a Bitmap into the shared DCIM media collection and reports the result with optional
 * centered toasts. On API 29 and later, saveImage writes straight to MediaStore. On older versions
 * it first goes through PermissionHelper and then a save callback. The Dexter-based
 * saveWithPermission path sends the permission result to SaveImagePermissionListener, which calls
 * saveImageToGallery once permission is granted.
 */
package app.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.karumi.dexter.Dexter;

import account.support.ResourceIds;

import app.image.ImageUtils2;

public abstract class ImageSaver {

    public interface SaveResultCallback {
        void onSaveResult(boolean success, Uri uri);
    }

    /**
     * Always returns null. The save happens later, if at all, in the permission listener.
     */
    public static kotlin.Unit saveWithPermission(Activity activity, Bitmap bitmap, String title, boolean showToast, boolean isLongScreenshot, SaveResultCallback callback, String failedToastMsg) {
        return requestStoragePermission(activity, bitmap, title, showToast, isLongScreenshot, callback, failedToastMsg);
    }

    /**
     * Inserts a MediaStore row first, then streams the compressed bitmap into it. On API 29+ the
     * row targets the DCIM relative path; below that it gets an absolute path, so title "x.png"
     * becomes <external storage>/DCIM/x.png. The uri is returned whenever the insert succeeded,
     * even if writing failed afterwards.
     */
    public static Uri saveImageToGallery(Context context, Bitmap bitmap, String title, boolean showToast, boolean isLongScreenshot) {
        // Long screenshots are stored as lossless PNG and everything else as JPEG. Both are
        // written at quality 100.
        String mimeType = "image/jpeg";
        if (isLongScreenshot) {
            mimeType = "image/png";
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", title);
        contentValues.put("mime_type", mimeType);
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM);
        } else {
            contentValues.put("_data", Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/" + title);
        }
        Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // If the insert returns null, nothing is written, no toast is shown and null is returned.
        if (imageUri != null) {
            try {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = imageUri;
                try (java.io.OutputStream outputStream = resolver.openOutputStream(uri)) {
                    if (outputStream != null) {
                        if (isLongScreenshot) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        }
                        // Closing here finishes the file before the media scan reads it; the
                        // try-with-resources close that follows has no further effect.
                        outputStream.close();
                        FileUtils.notifySystemToScan(getFilePathFromUri(imageUri, context.getContentResolver()));
                        if (showToast) {
                            showToast(context.getResources().getString(ResourceIds.saveImageSuccess));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (showToast) {
                    showToast(context.getResources().getString(ResourceIds.saveImageFailed));
                }
            }
        }
        return imageUri;
    }

    /**
     * The file name comes from the current time in milliseconds plus an extension, for example
     * "<millis>.png" for a long screenshot. The settingKey is used only on the older-API path.
     */
    public static void saveImage(Activity activity, Bitmap bitmap, String title, String settingKey, boolean showToast, boolean isLongScreenshot, SaveResultCallback callback) {
        String fileName;
        if (isLongScreenshot) {
            fileName = "" + System.currentTimeMillis() + ".png";
        } else {
            fileName = "" + System.currentTimeMillis() + ".jpg";
        }
        // API 29 and later skip any prompt. The callback gets true only when a uri was
        // returned.
        if (Build.VERSION.SDK_INT >= 29) {
            Uri uri = saveImageToGallery(activity, bitmap, fileName, showToast, isLongScreenshot);
            if (callback != null) {
                callback.onSaveResult(uri != null, uri);
                return;
            }
            return;
        }
        // Below API 29, the save runs in SaveImageCallback once PermissionHelper has confirmed or
        // requested storage access.
        PermissionHelper.instance.ensureStoragePermission(activity, settingKey, new SaveImageCallback(activity, bitmap, fileName, showToast, isLongScreenshot, callback, title));
    }

    /**
     * Reads the "_data" column of the first row that the resolver returns for the uri, giving the
     * file path used for the media scan.
     */
    public static String getFilePathFromUri(Uri uri, ContentResolver contentResolver) {
        String[] projection = {"_data"};
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String string = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return string;
    }

    /**
     * Asks Dexter for WRITE_EXTERNAL_STORAGE, and the listener carries every save argument forward
     * to run after the result.
     */
    private static kotlin.Unit requestStoragePermission(Activity activity, Bitmap bitmap, String title, boolean showToast, boolean isLongScreenshot, SaveResultCallback callback, String failedToastMsg) {
        Dexter.withActivity(activity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new SaveImagePermissionListener(activity, bitmap, title, showToast, isLongScreenshot, callback, failedToastMsg)).check();
        return null;
    }


    /**
     * Centers the toast on screen instead of using the default position.
     */
    public static void showToast(String msg) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg);
    }

    /**
     * A null or empty message is replaced by the permission-denied text with the app's name filled
     * in.
     */
    static void showSaveFailToast(Context context, String failedToastMsg) {
        if (TextUtils.isEmpty(failedToastMsg)) {
            failedToastMsg = context.getString(ResourceIds.permissionDeniedWithAppName, ImageUtils2.getAppName(context));
        }
        showToast(failedToastMsg);
    }
}
