package uikit;

import com.obvitec.kaiwa.R;

/** Header colours of the Mine tab in light and dark mode. */
public final class ColorIds {
    public static final int bool_lightHeaderColor = R.color.mine_header_light;
    public static final int bool_darkHeaderColor = R.color.mine_header_dark;
    public static final int bool_darkBarColor = R.color.mine_bar_dark;

    private ColorIds() {
    }
}
