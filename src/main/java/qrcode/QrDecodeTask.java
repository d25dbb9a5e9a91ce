/*
 * Reads a barcode from a bitmap on a new background thread with ZXing's MultiFormatReader and
 * posts the outcome to the main thread. start() spawns the thread; decode() copies the pixels,
 * binarises them and returns the Result, or null on any failure.
 */
package qrcode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Decodes a QR (or other) code in a bitmap off the main thread with ZXing. */
public final class QrDecodeTask {
    private final Bitmap bitmap;
    private final QrCallback callback;

    public QrDecodeTask(Bitmap bitmap, QrCallback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    public void start() {
        // Bound to the main looper, so the callback runs on the main thread whichever thread calls
        // start().
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Result result = decode(bitmap);
            // onResult gets null when nothing was read; this class never calls onCancel.
            main.post(() -> callback.onResult(result));
        }, "QrDecodeTask").start();
    }

    static Result decode(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, so a 1000 by 1000 bitmap needs a 4,000,000-byte array on top
            // of the bitmap.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        }
    }
}
