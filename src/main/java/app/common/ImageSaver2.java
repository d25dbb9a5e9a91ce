/*
 * Writes a bitmap into the share cache directory as a PNG or JPEG, and turns a file path into a
 * FileProvider content URI that a chosen package may read. saveBitmapToCache returns an absolute
 * path, which getShareUri can take as its filePath.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.ShareCacheDir;
import kotlin.io.CloseableKt;

public final class ImageSaver2 {
    public static final ImageSaver2 instance = new ImageSaver2();

    private ImageSaver2() {
    }

    // Kotlin 默认参数桥接：mask 第 3 位表示 needAlpha 使用默认值
    public static String saveBitmapToCache$default(ImageSaver2 imageSaver2, Context context, Bitmap bitmap, boolean needAlpha, int mask, Object marker) {
        if ((mask & 4) != 0) {
            needAlpha = false;
        }
        return imageSaver2.saveBitmapToCache(context, bitmap, needAlpha);
    }

    @NotNull
    public final Uri getShareUri(@NotNull String filePath, @NotNull String packageName, @NotNull Context context) {
        File file = new File(filePath);
        // The authority must match the one the FileProvider is declared with, and getUriForFile
        // throws IllegalArgumentException when the file lies outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(context, FileProviderAuthority.authority, file);
        // Read access is granted to packageName alone, so the URI should be handed to that same
        // package.
        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    @Nullable
    public final String saveBitmapToCache(@NotNull Context context, @NotNull Bitmap bitmap, boolean needAlpha) {
        try {
            String str = needAlpha ? "temp.png" : "temp.jpg";
            // The millisecond prefix gives each save its own name, of the form <millis>+temp.png,
            // so back-to-back saves do not overwrite each other.
            File file = new File(ShareCacheDir.instance.getShareCacheDir(context), System.currentTimeMillis() + "+" + str);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Quality 100 matters only for JPEG; PNG is lossless and ignores it, while JPEG
                // drops any transparency, which is why needAlpha picks PNG.
                bitmap.compress(needAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
            return file.getAbsolutePath();
        } catch (IOException e10) {
            e10.printStackTrace();
            return null;
        }
    }
}
