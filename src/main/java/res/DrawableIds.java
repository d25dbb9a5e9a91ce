package res;

import com.obvitec.kaiwa.R;

/** The boat refresh header's image, light and dark. */
public final class DrawableIds {
    public static int boat_refresh_light = R.drawable.boat_refresh_light;
    public static int boat_refresh_dark = R.drawable.boat_refresh_dark;

    private DrawableIds() {
    }
}
