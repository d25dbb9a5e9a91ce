package app.base;

import com.obvitec.kaiwa.R;

/** Themes of the shared base screens; h is the dialog theme and j its window animation. */
public final class StringRes {
    public static int lightTheme = R.style.AppTheme;
    public static int darkTheme = R.style.AppTheme_Dark;
    public static int h = R.style.BaseDialog;
    public static int j = R.style.BottomDialogAnimation;
    public static int dialog_theme = R.style.BaseDialog;

    private StringRes() {
    }
}
