/*
 * Reads a whole asset into one UTF-8 string.
 */
package util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a text file shipped in the app's assets. */
public final class AssetUtils {
    public static final AssetUtils INSTANCE = new AssetUtils();

    private AssetUtils() {
    }

    public final String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an IllegalStateException naming the path,
            // so callers need no checked handler. try-with-resources has already closed the
            // stream.
            throw new IllegalStateException("asset " + path, e);
        }
    }
}
