/*
 * Names the booklet list's fold and expand indicators and the scene row and button backgrounds.
 * Each light id has a _dark twin, and callers choose between the two by night mode.
 */
package res;

import com.obvitec.kaiwa.R;

/** Drawables of the booklet lists, each with its dark-mode twin. */
public final class DrawableRes {
    public static int ic_folded = R.drawable.ic_folded;
    public static int ic_folded_dark = R.drawable.ic_folded_dark;
    public static int ic_expanded = R.drawable.ic_expanded;
    public static int ic_expanded_dark = R.drawable.ic_expanded_dark;
    public static int bg_scene_item = R.drawable.bg_scene_item;
    public static int bg_scene_item_dark = R.drawable.bg_scene_item_dark;
    public static int bg_scene_button = R.drawable.bg_scene_button;
    public static int bg_scene_button_dark = R.drawable.bg_scene_button_dark;

    private DrawableRes() {
    }
}
