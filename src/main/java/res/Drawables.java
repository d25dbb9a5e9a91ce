package res;

import com.obvitec.kaiwa.R;

/** Drawables of the "what's new" sheet: its background and close icon, light and dark. */
public final class Drawables {
    public static int dialog_background = R.drawable.dialog_bg_light;
    public static int dialog_background_dark = R.drawable.dialog_bg_dark;
    public static int close_icon = R.drawable.web3_close;
    public static int close_icon_dark = R.drawable.web3_close_dark;

    private Drawables() {
    }
}
