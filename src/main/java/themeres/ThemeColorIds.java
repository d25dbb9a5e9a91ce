package themeres;

import com.obvitec.kaiwa.R;

/** Colours of the theme module read by this app's login page. */
public final class ThemeColorIds {
    public static final int colorPrimary = R.color.theme_color_light;
    public static final int _1C2024_151515 = R.color.login_page_dark;
    public static final int white = R.color.login_page_light;

    private ThemeColorIds() {
    }
}
