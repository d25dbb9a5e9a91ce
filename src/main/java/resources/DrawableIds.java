/*
 * Names the Mine tab's drawables by list row and by page part.
 */
package resources;

import com.obvitec.kaiwa.R;

/** Drawables of the Mine tab: list icons and arrows, page backgrounds and the settings icon. */
public final class DrawableIds {
    /**
     * The four row icons all point to ic_mine_item, and the four arrows all point to
     * ic_mine_arrow. Changing either drawable therefore changes every row, and a row needs its own
     * drawable before it can look different.
     */
    public static final int drawable_mine_store = R.drawable.ic_mine_item;
    public static final int drawable_mine_arrows = R.drawable.ic_mine_arrow;
    public static final int drawable_mine_score = R.drawable.ic_mine_item;
    public static final int drawable_score_arrows = R.drawable.ic_mine_arrow;
    public static final int drawable_contact = R.drawable.ic_mine_item;
    public static final int drawable_contact_arrows = R.drawable.ic_mine_arrow;
    public static final int drawable_mine_feedback = R.drawable.ic_mine_item;
    public static final int drawable_feedback_arrows = R.drawable.ic_mine_arrow;
    /**
     * The background and the menu icon come as light and dark pairs, and the caller picks one by
     * mode.
     */
    public static final int drawable_mine_background = R.drawable.mine_row_light;
    public static final int drawable_mine_background_dark = R.drawable.mine_row_dark;
    public static final int drawable_mine_menu = R.drawable.ic_mine_menu;
    public static final int drawable_mine_menu_dark = R.drawable.ic_mine_menu_dark;

    private DrawableIds() {
    }
}
