package app.base;

import com.obvitec.kaiwa.R;

/** Drawables of the shared base screens, among them the privacy dialog's background (light, dark). */
public final class DimenRes {
    public static int checkerIcon = R.drawable.ic_placeholder;
    /** The note toolbar's icon background (pressed state). */
    public static int bg_toolbar_icon = R.drawable.note_toolbar_icon_bg;
    public static int privacyBackgroundLight = R.drawable.privacy_bg_light;
    public static int privacyBackgroundDark = R.drawable.privacy_bg_dark;
    /** The update prompt's background (VersionDialog). */
    public static int bg_dialog_light = R.drawable.privacy_bg_light;
    public static int bg_dialog_dark = R.drawable.privacy_bg_dark;
    /** Pressed-state backgrounds of the current theme (ColorUtilsKt.getThemeIndex). */
    public static int themeIndexLight = R.drawable.theme_press_light;
    public static int themeIndexDark = R.drawable.theme_press_dark;
    // the theme screen's previews and rows
    public static int bg_default_theme = R.drawable.bg_light;
    public static int bg_dark_theme = R.drawable.bg_dark;
    public static int pageDrawableLight = R.drawable.mine_row_light;
    public static int pageDrawableDark = R.drawable.mine_row_dark;
    // the devices list and its rows' log-out buttons
    public static int lightBackground = R.drawable.bg_light;
    public static int darkBackground = R.drawable.bg_dark;
    public static int removeButtonBackgroundLight = R.drawable.theme_press_light;
    public static int removeButtonBackgroundDark = R.drawable.theme_press_dark;
    public static int aboutIconLight = R.drawable.ic_placeholder;
    public static int aboutIconDark = R.drawable.ic_placeholder;
    public static int defaultAvatar = R.drawable.ic_placeholder;
    public static int defaultCover = R.drawable.ic_placeholder;
    public static int profileAvatarDark = R.color.profile_row_dark;
    public static int profileAvatarLight = R.color.profile_row_light;

    /** Login pages: page backgrounds and the sign-in icons by auth type (ThirdAuthConfig). */
    public static int backgroundLight = R.drawable.bg_light;
    public static int backgroundDark = R.drawable.bg_dark;
    public static int ic_auth_more = R.drawable.ic_auth_more;
    public static int ic_auth_wechat = R.drawable.ic_auth_wechat;
    public static int ic_auth_apple = R.drawable.ic_auth_apple;
    public static int ic_auth_qq = R.drawable.ic_auth_qq;
    public static int ic_auth_facebook = R.drawable.ic_auth_facebook;
    public static int ic_auth_weibo = R.drawable.ic_auth_weibo;
    public static int ic_auth_huawei = R.drawable.ic_auth_huawei;
    public static int ic_auth_mail = R.drawable.ic_auth_mail;
    public static int ic_auth_phone = R.drawable.ic_auth_phone;
    /** The picker dialog's bottom panel (light, dark). */
    public static int pickerBottomLight = R.drawable.privacy_bg_light;
    public static int pickerBottomDark = R.drawable.privacy_bg_dark;
    /** The password eye: hide (text shown) and show (text masked). */
    public static int hidePasswordIconRes = R.drawable.ic_placeholder;
    public static int showPasswordIconRes = R.drawable.ic_placeholder;
    // the phone + password / code page (ExperimentPhonePswAndVerFragment)
    public static int ic_password_visible = R.drawable.security_password_shown;
    public static int ic_password_invisible = R.drawable.security_password_hidden;
    public static int bg_login_btn = R.drawable.login3_button;
    public static int bg_login_btn_dark = R.drawable.login3_button_dark;
    public static int ic_country_code = R.drawable.ic_expanded;
    public static int ic_country_code_dark = R.drawable.ic_expanded_dark;
    // the more-platforms dialog of the pad login page (ThirdAuthDialog)
    public static int ic_close_light = R.drawable.ic_back;
    public static int ic_close_dark = R.drawable.ic_back;
    // the browser's refresh/stop icons and button backgrounds
    public static int icRefresh = R.drawable.browser_ic_refresh;
    public static int icStop = R.drawable.browser_ic_stop;
    public static int browserBackgroundLight = R.drawable.browser_button_light;
    public static int browserBackgroundDark = R.drawable.browser_button_dark;
    // the password field's show/hide toggle (InputFieldController)
    /** The share thumbnail when a message has none (app.share4.QqShare). */
    public static int DEFAULT_THUMBNAIL = R.drawable.ic_placeholder;
    // the delete account page's five notice icons and agreement box
    public static int iconOneLight = R.drawable.ic_placeholder;
    public static int iconOneDark = R.drawable.ic_placeholder;
    public static int iconTwoLight = R.drawable.ic_placeholder;
    public static int iconTwoDark = R.drawable.ic_placeholder;
    public static int iconThreeLight = R.drawable.ic_placeholder;
    public static int iconThreeDark = R.drawable.ic_placeholder;
    public static int iconFourLight = R.drawable.ic_placeholder;
    public static int iconFourDark = R.drawable.ic_placeholder;
    public static int iconFiveLight = R.drawable.ic_placeholder;
    public static int iconFiveDark = R.drawable.ic_placeholder;
    public static int agreeBackgroundLight = R.drawable.bg_light;
    public static int agreeBackgroundDark = R.drawable.bg_dark;

    private DimenRes() {
    }
}
