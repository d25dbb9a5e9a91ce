package common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The kind of a link: 0 a web or talkapp:// link (the app can show it), 1 a link of another
 * scheme (another app's), -1 no link.
 */
public final class UrlTypeUtils {
    private UrlTypeUtils() {
    }

    public static int getType(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return -1;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        return "http".equals(scheme) || "https".equals(scheme) || "talkapp".equals(scheme) ? 0 : 1;
    }
}
