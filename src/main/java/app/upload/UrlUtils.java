/*
 * Upgrades an http URL to https; empty input gives "", and strings that do not start with http, or
 * already start with https, are returned unchanged.
 */
package app.upload;

import android.text.TextUtils;

public abstract class UrlUtils {
    public static String toHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.indexOf("http") != 0) {
            return url;
        }

        if (url.indexOf("https") == 0) {
            return url;
        }

        return "https" + url.substring(4);
    }
}
