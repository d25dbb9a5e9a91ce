package app.res;

/**
 * Android view ids: package byte 0x7f, type byte 0x05.
 */
public abstract class IdRes {
    public static int idLoA = 0x7f05000c;
    public static int idLoB = 0x7f05003c;
    public static int idLoC = 0x7f05003d;
    // the main screen's container and tab colors (R ids of this build)
    public static int fragmentContainer = com.obvitec.kaiwa.R.id.fragment_container;
    public static int colorTabSelected = com.obvitec.kaiwa.R.color.tab_selected;
    public static int themeColorLight = com.obvitec.kaiwa.R.color.theme_color_light;
    public static int themeColorDark = com.obvitec.kaiwa.R.color.theme_color_dark;
}
