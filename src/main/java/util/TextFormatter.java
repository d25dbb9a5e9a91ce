package util;

import android.text.TextUtils;

/** Builds the HTML link the privacy text embeds. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(String url, String title) {
        return "<a href=\"" + TextUtils.htmlEncode(url == null ? "" : url) + "\">" + TextUtils.htmlEncode(title) + "</a>";
    }
}
