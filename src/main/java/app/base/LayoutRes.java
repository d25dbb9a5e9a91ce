package app.base;

import com.obvitec.kaiwa.R;

/** Layouts of the shared base screens; m is the privacy dialog's. */
public final class LayoutRes {
    public static int defaultLayout = R.layout.activity_default;
    public static int m = R.layout.dialog_privacy;
    public static int dialog_new_version = R.layout.dialog_new_version;
    // the common two-button dialog (app.dialog2.DialogBuilder) and the delete account page
    public static int dialog_common = R.layout.security_dialog_common;

    private LayoutRes() {
    }
}
