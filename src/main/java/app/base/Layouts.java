/*
 * Holds the toolbar and web view container layout ids as reassignable statics.
 */
package app.base;

import com.obvitec.kaiwa.R;

public final class Layouts {
    public static int mojiToolbar = R.layout.moji_toolbar;
    public static int mojiWebViewContainer = R.layout.moji_web_view_container;

    private Layouts() {
    }
}
