/*
 * Glide transformation that copies the source into a pooled bitmap of the same size and paints one
 * colour over it with SRC_ATOP, so only opaque pixels take the colour and transparent ones stay
 * clear. equals, hashCode and the disk-cache key depend on the colour alone, so Glide reuses
 * cached results for one colour and keeps different colours apart.
 */
package imagefilter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that lays one colour over the image where it is opaque (e.g. a
 * semi-transparent black dims it).
 */
public final class ColorMaskTransformation extends BitmapTransformation {
    private static final String ID = "imagefilter.ColorMaskTransformation";
    private final int color;

    public ColorMaskTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // getConfig() can return null; ARGB_8888 is then used so the pool still gets a valid
        // config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // Uses the source's size, not outWidth and outHeight, so the output keeps the input's
        // dimensions.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, 0f, 0f, null);
        // SRC_ATOP keeps the destination's alpha: a transparent pixel stays transparent, and with
        // a mask alpha of 0x80 an opaque pixel ends about halfway between its own colour and the
        // mask.
        canvas.drawColor(color, PorterDuff.Mode.SRC_ATOP);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorMaskTransformation && ((ColorMaskTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        // Equal colours always give equal hashes, as equals requires.
        return ID.hashCode() + color * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class ID followed by the colour's decimal text, so each colour gets its own
        // disk-cache entry.
        messageDigest.update((ID + color).getBytes(StandardCharsets.UTF_8));
    }
}
