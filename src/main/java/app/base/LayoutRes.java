package app.base;

import com.obvitec.kaiwa.R;

/** Layouts of the shared base screens; m is the privacy dialog's. */
public final class LayoutRes {
    public static int defaultLayout = R.layout.activity_default;
    public static int m = R.layout.dialog_privacy;
    public static int dialog_new_version = R.layout.dialog_new_version;
    public static int moji_refresh_load_layout = R.layout.moji_refresh_load_layout;
    public static int moji_new_empty_view = R.layout.moji_new_empty_view;

    private LayoutRes() {
    }
}
