package app.base;

import com.obvitec.kaiwa.R;

/** Drawables of the shared base screens; C and B are the privacy dialog's background (light, dark). */
public final class DimenRes {
    public static int checkerIcon = R.drawable.ic_placeholder;
    public static int C = R.drawable.privacy_bg_light;
    public static int B = R.drawable.privacy_bg_dark;
    /** The update prompt's background (VersionDialog). */
    public static int bg_dialog_light = R.drawable.privacy_bg_light;
    public static int bg_dialog_dark = R.drawable.privacy_bg_dark;
    public static int themeIndexLight = 0;
    public static int themeIndexDark = 1;
    // the theme screen's previews and rows
    public static int bg_default_theme = R.drawable.bg_light;
    public static int bg_dark_theme = R.drawable.bg_dark;
    public static int pageDrawableLight = R.drawable.mine_row_light;
    public static int pageDrawableDark = R.drawable.mine_row_dark;
    // the password field's show/hide toggle (InputFieldController)
    public static int showPasswordIconRes = R.drawable.security_password_shown;
    public static int hidePasswordIconRes = R.drawable.security_password_hidden;
    // the delete account page's five notice icons and agreement box
    public static int iconOneLight = R.drawable.ic_placeholder;
    public static int iconOneDark = R.drawable.ic_placeholder;
    public static int iconTwoLight = R.drawable.ic_placeholder;
    public static int iconTwoDark = R.drawable.ic_placeholder;
    public static int iconThreeLight = R.drawable.ic_placeholder;
    public static int iconThreeDark = R.drawable.ic_placeholder;
    public static int iconFourLight = R.drawable.ic_placeholder;
    public static int iconFourDark = R.drawable.ic_placeholder;
    public static int iconFiveLight = R.drawable.ic_placeholder;
    public static int iconFiveDark = R.drawable.ic_placeholder;
    public static int agreeBackgroundLight = R.drawable.bg_light;
    public static int agreeBackgroundDark = R.drawable.bg_dark;

    private DimenRes() {
    }
}
