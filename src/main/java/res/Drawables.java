package res;

import com.obvitec.kaiwa.R;

/** Sheet backgrounds in light and dark mode (the contact-us sheet). */
public final class Drawables {
    public static int card_background_dark = R.drawable.misc_card_background_dark;
    public static int floating_layer_background = R.drawable.misc_floating_layer_background;

    private Drawables() {
    }
}
