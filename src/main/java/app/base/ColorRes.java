package app.base;

import com.obvitec.kaiwa.R;

/** toolbarHeight is a dimension (the About page's toolbar). */
public final class ColorRes {
    public static int toolbarHeight = R.dimen.settings_toolbar_height;
    public static int hintText = R.color.profile_hint_text;

    private ColorRes() {
    }
}
