package app.base;

import com.obvitec.kaiwa.R;

/** Themes of the shared base screens, among them the bottom dialogs' theme and window animation. */
public final class StringRes {
    public static int lightTheme = R.style.AppTheme;
    public static int darkTheme = R.style.AppTheme_Dark;
    public static int baseDialogTheme = R.style.BaseDialog;
    public static int bottomDialogAnimation = R.style.BottomDialogAnimation;
    public static int dialog_theme = R.style.BaseDialog;

    private StringRes() {
    }
}
