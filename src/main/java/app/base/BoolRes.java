package app.base;

import com.obvitec.kaiwa.R;

/**
 * Colour and drawable resources of the shared base screens. The privacy dialog's divider
 * (privacyLineLight, and dialogLineDark shared with the picker), its title (light, dark), and
 * the navigation bar behind bottom dialogs.
 */
public final class BoolRes {
    public static int navigationBarColorDark = R.color.nav_bar_dark;
    public static int navigationBarColorLight = R.color.nav_bar_light;
    public static int navColorDark = R.color.nav_bar_dark;
    public static int navColorLight = R.color.nav_bar_light;
    public static int colorTabNormal = R.color.tab_normal;
    public static int modeResourceLight = R.color.bg_light;
    public static int modeResourceDark = R.color.bg_dark;
    public static int themeDrawableLight = R.drawable.bg_light;
    public static int themeDrawableDark = R.drawable.bg_dark;
    public static int privacyLineLight = R.color.line_light;
    public static int dialogLineDark = R.color.line_dark;
    public static int privacyTitleLight = R.color.text_light;
    public static int privacyTitleDark = R.color.text_dark;
    public static int text_light = R.color.text_light;
    public static int text_dark = R.color.text_dark;
    // the device rows' divider
    public static int dividerLight = R.color.dev3_divider;
    public static int dividerDark = R.color.dev3_divider_dark;
    public static int dialogNavigationBarColor = R.color.nav_bar_light;
    // the feedback form's background and option area
    public static int lightBackground = R.drawable.bg_light;
    public static int darkBackground = R.drawable.bg_dark;
    public static int lightAccent = R.color.mine_accent_light;
    public static int darkAccent = R.color.mine_accent_dark;
    public static int rippleDefault = R.color.mine_ripple_default;
    // the theme screen's rows (app.theme.ThemePage)
    public static int pageLight = R.color.nav_bar_light;
    public static int pageDark = R.color.mine_accent_dark;
    public static int textLight = R.color.text_light;
    public static int textDark = R.color.text_dark;
    public static int divider_light = R.color.share_divider_light;
    public static int divider_dark = R.color.share_divider_dark;
    // the About page
    public static int sub_text_color = R.color.sub_text_color;
    public static int aboutPrimaryLight = R.color.about_primary_light;
    public static int aboutPrimaryDark = R.color.about_primary_dark;
    public static int aboutAccentLight = R.color.about_accent_light;
    public static int aboutAccentDark = R.color.about_accent_dark;
    // the login and password pages' text (app.theme.LoginTheme)
    public static int loginTextLight = R.color.text_light;
    public static int loginTextDark = R.color.text_dark;
    public static int loginHintLight = R.color.mine_hint_light;
    public static int loginHintDark = R.color.security_hint_dark;
    // the common dialog's buttons (DialogBuilder, delete account)
    public static int neutralTextColor = R.color.security_neutral;
    public static int positiveTextColor = R.color.security_positive;
    // the SMS code page's resend button once the countdown ends (CountdownHandler2)
    public static int colorResId = R.color.login3_resend_text;
    public static int tabSelectedColor = R.color.sec3_tab_selected;
    public static int footerBackground = R.color.sec3_footer;

    public static int COLOR_BACKGROUND = R.color.share_dialog_background;
    public static int text_color_light = R.color.text_light;
    public static int text_color_dark = R.color.text_dark;
    /** The picker dialog: line (light), title (light), cancel (dark, light). */
    public static int pickerLineLight = R.color.line_light;
    public static int pickerTitleLight = R.color.text_light;
    public static int pickerCancelDark = R.color.text_dark;
    public static int pickerCancelLight = R.color.text_light;
    /** Login pages' texts. */
    /** The country picker's names and letter bar. */
    public static int countryNameText = R.color.text_light;
    public static int sideBarBackground = R.color.line_light;
    /** Phone code page: country code text and dividers. */
    public static int countryCodeTextColor = R.color.theme_color_light;
    public static int dividerColor = R.color.line_light;
    public static int countryCodeText = R.color.theme_color_light;
    public static int countryCodeDivider = R.color.line_light;
    public static int dialog_action_color = R.color.profile_hint_text;
    public static int profileBorder = R.color.profile_border;
    public static int profileBadgeLight = R.color.profile_badge_light;
    public static int profileBadgeDark = R.color.profile_badge_dark;
    private BoolRes() {
    }
}
