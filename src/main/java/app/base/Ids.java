/*
 * Keeps view ids from the generated R class in static, non-final ints that callers may replace.
 */
package app.base;

import com.obvitec.kaiwa.R;

/** View ids of MojiToolbar's layout. */
public final class Ids {
    public static int toolbarBack = R.id.toolbar_back;
    public static int toolbarTitle = R.id.toolbar_title;
    public static int toolbarRightImage = R.id.toolbar_right_image;
    public static int toolbarSubText = R.id.toolbar_sub_text;
    public static int toolbarSubRightImage = R.id.toolbar_sub_right_image;
    /**
     * These four ids lack the toolbar_ prefix that the first five share.
     */
    public static int progressBar = R.id.progressBar;
    public static int webView = R.id.webView;
    public static int loadingProgressBar = R.id.loadingProgressBar;
    public static int textView = R.id.textView;

    private Ids() {
    }
}
