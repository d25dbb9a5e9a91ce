/*
 * A Glide bitmap transformation that copies the bitmap and paints the colour over the copy. It
 * identifies itself by class name plus colour, so Glide's caches keep a separate entry for each
 * overlay colour.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** Draws one colour (usually translucent) over the loaded bitmap, e.g. to dim an image under review. */
public class ColorOverlayTransformation extends BitmapTransformation {
    private final int color;

    public ColorOverlayTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The copy is a mutable ARGB_8888 bitmap, so the canvas can draw on it while the input
        // bitmap stays as it was.
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        // drawColor blends with SRC_OVER, so a translucent colour tints the image rather than
        // replacing it.
        new Canvas(result).drawColor(color);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the class name followed by the colour as a decimal int. For example,
        // opaque black appends -16777216. It must stay consistent with equals and hashCode.
        messageDigest.update(("app.glide.ColorOverlayTransformation" + color).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorOverlayTransformation && ((ColorOverlayTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ("app.glide.ColorOverlayTransformation" + color).hashCode();
    }
}
