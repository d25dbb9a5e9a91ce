package app.config;

import android.content.Context;

import java.io.File;

/** The cache folder that images for sharing are written to before they are handed on. */
public final class ShareCacheDir {
    public static final ShareCacheDir instance = new ShareCacheDir();

    private ShareCacheDir() {
    }

    public File getShareCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
