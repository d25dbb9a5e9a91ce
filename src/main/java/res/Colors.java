package res;

import com.obvitec.kaiwa.R;

/** Fixed colours keyed by their light and dark values (the bottom sheet's navigation bar). */
public final class Colors {
    public static int FIXED_GRAY_FFFFFF_TO_60605F = R.color.share_nav_bar_dark;
    public static int FIXED_GRAY_000000_TO_FFFFFF = R.color.share_nav_bar_light;
    // the contact-us sheet's divider
    public static int stroke_d5d5d5 = R.color.misc_stroke_d5d5d5;
    public static int stroke_d5d5d5_dark = R.color.misc_stroke_d5d5d5_dark;

    private Colors() {
    }
}
