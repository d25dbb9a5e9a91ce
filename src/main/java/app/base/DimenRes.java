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
    public static int aboutIconLight = R.drawable.ic_placeholder;
    public static int aboutIconDark = R.drawable.ic_placeholder;

    private DimenRes() {
    }
}
