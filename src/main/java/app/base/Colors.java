/*
 * Holds color resource ids in static ints that other code can reassign.
 */
package app.base;

import com.obvitec.kaiwa.R;

public final class Colors {
    public static int toolbarSubText = R.color.toolbar_sub_text;

    public static int sideBarSelected = R.color.theme_color_light;
    public static int sideBarText = R.color.text_light;
    private Colors() {
    }
}
