package res;

import com.obvitec.kaiwa.R;

/** Sheet drawables in light and dark mode: the "what's new" sheet's background and close icon, the contact-us sheet. */
public final class Drawables {
    public static int dialog_background = R.drawable.dialog_bg_light;
    public static int dialog_background_dark = R.drawable.dialog_bg_dark;
    public static int close_icon = R.drawable.web3_close;
    public static int close_icon_dark = R.drawable.web3_close_dark;
    public static int card_background_dark = R.drawable.misc_card_background_dark;
    public static int floating_layer_background = R.drawable.misc_floating_layer_background;

    private Drawables() {
    }
}
