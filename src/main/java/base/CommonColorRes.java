package base;

import com.obvitec.kaiwa.R;

/** Colours shared by list rows: unselected option buttons and dividers. */
public final class CommonColorRes {
    public static int button_unselected = R.color.mine_button_unselected;
    public static int button_unselected_dark = R.color.mine_button_unselected_dark;
    public static int divider_light = R.color.mine_divider_light;
    public static int divider_dark = R.color.mine_divider_dark;

    private CommonColorRes() {
    }
}
