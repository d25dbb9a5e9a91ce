/*
 * Maps names used by the shared screens to view ids from the generated R class, one public static
 * int per view. No field is final. Each value is set when the class is initialized, and any caller
 * may swap one for a different id, which changes the view that every later lookup through that
 * field finds. The fields are grouped by screen: the for_test ids, the privacy and update dialogs,
 * the browser, the search engine list, the common and picker dialogs, and the login options sheet.
 */
package app.base;

import com.obvitec.kaiwa.R;

/**
 * View ids: those of BaseActivity's default layout, and the privacy dialog's.
 */
public final class DrawableRes {
    public static int rootViewId = R.id.default_root;
    public static int containerId = R.id.default_container;
    /**
     * These five ids share the for_test prefix with the layout LayoutRes.activity_for_test names.
     */
    public static int user_id = R.id.for_test_user_id;
    public static int device_info = R.id.for_test_device_info;
    public static int config = R.id.for_test_config;
    public static int account = R.id.for_test_account;
    public static int oss = R.id.for_test_oss;
    public static int progressId = R.id.default_progress;
    public static int toolbarId = R.id.default_toolbar;
    public static int look_up_item = R.id.look_up_item;
    /**
     * Privacy dialog view ids, matched to the layout that LayoutRes.dialog_privacy names.
     */
    public static int privacy_title = R.id.privacy_title;
    public static int privacy_content = R.id.privacy_content;
    public static int privacy_line = R.id.privacy_line;
    public static int privacy_bg = R.id.privacy_bg;
    public static int privacy_agree = R.id.privacy_agree;
    public static int privacy_browse = R.id.privacy_browse;
    /** The update prompt's (VersionDialog) views. */
    public static int ll_container = R.id.ll_container;
    /**
     * These update prompt ids pair with the layout LayoutRes.dialog_new_version.
     */
    public static int tv_version_title = R.id.tv_version_title;
    public static int tv_version = R.id.tv_version;
    public static int tv_version_message = R.id.tv_version_message;
    public static int tv_later = R.id.tv_later;
    public static int tv_update = R.id.tv_update;
    /** View tag key under which PressAnimator keeps a view's original translationZ. */
    public static int TAG_TRANSLATION_Z = R.id.default_root;
    /** The browser's (DefaultBrowserFragment) views and its more menu's items. */
    public static int titleLabel = R.id.browser_title;
    public static int webViewContainer = R.id.browser_web_view_container;
    public static int searchToolbar = R.id.browser_search_toolbar;
    /**
     * The five search buttons each have their own id, so code that handles them must name all
     * five. Resource ids are not guaranteed to be consecutive.
     */
    public static int searchButton1 = R.id.browser_search_1;
    public static int searchButton2 = R.id.browser_search_2;
    public static int searchButton3 = R.id.browser_search_3;
    public static int searchButton4 = R.id.browser_search_4;
    public static int searchButton5 = R.id.browser_search_5;
    public static int bottomToolBar = R.id.browser_bottom_toolbar;
    public static int closeBtn = R.id.browser_close;
    public static int add2favBtn = R.id.browser_add_to_fav;
    public static int previousBtn = R.id.browser_previous;
    public static int nextBtn = R.id.browser_next;
    public static int refreshBtn = R.id.browser_refresh;
    public static int moreBtn = R.id.browser_more;
    /**
     * These are menu item ids rather than view ids; they belong to the menu resource that
     * IntegerRes.browserMore names.
     */
    public static int menuDefaultSearch = R.id.browser_menu_default_search;
    public static int menuSearchSetting = R.id.browser_menu_search_setting;
    public static int menuCopyUrl = R.id.browser_menu_copy_url;
    public static int menuOpenWechat = R.id.browser_menu_open_wechat;
    /** The search engine order screen (SearchServiceSettingActivity) and its rows. */
    public static int recycler_view = R.id.recycler_view;
    /**
     * Ids inside one row of LayoutRes.item_search_service, so each inflated row resolves its own
     * views with these same ids.
     */
    public static int service_name = R.id.search_service_name;
    public static int drag_handle = R.id.search_service_drag_handle;
    public static int smart_refresh_layout = R.id.smart_refresh_layout;
    public static int refresh_header = R.id.refresh_header;
    public static int load_more_footer = R.id.load_more_footer;
    public static int empty_view = R.id.empty_view;
    public static int empty_title = R.id.empty_title;
    public static int empty_image = R.id.empty_image;
    public static int empty_refresh = R.id.empty_refresh;
    // DialogBuilder's views
    public static int tv_title = R.id.tv_title;
    public static int ll_panel = R.id.ll_panel;
    public static int tv_neutral = R.id.tv_neutral;
    public static int tv_message = R.id.tv_message;
    public static int tv_positive = R.id.tv_positive;
    public static int first_divider = R.id.first_divider;
    public static int second_divider = R.id.second_divider;

    /** The common dialog's (DialogBuilder) and the login options sheet's views. */
    public static int content_layout = R.id.content_layout;
    /**
     * Close icon, then label and container pairs: email, QQ and Facebook, plus a generic option
     * pair.
     */
    public static int iv_close = R.id.iv_close;
    public static int email_container = R.id.email_container;
    public static int tv_email = R.id.tv_email;
    public static int qq_container = R.id.qq_container;
    public static int tv_qq = R.id.tv_qq;
    public static int facebook_container = R.id.facebook_container;
    public static int tv_facebook = R.id.tv_facebook;
    public static int option_container = R.id.option_container;
    public static int tv_option = R.id.tv_option;
    /** The picker dialog's (PickerDialog, ItemAdapter) views; its bottom line is privacy_line. */
    public static int picker_title = R.id.picker_title;
    public static int picker_top_line = R.id.picker_top_line;
    public static int picker_list = R.id.picker_list;
    public static int picker_cancel = R.id.picker_cancel;
    public static int picker_bottom = R.id.picker_bottom;
    /**
     * Ids of one picker row, resolved within each row view, while the ids above belong to the
     * dialog itself.
     */
    public static int picker_item_divider = R.id.picker_item_divider;
    public static int picker_item_title = R.id.picker_item_title;
    public static int picker_item_icon = R.id.picker_item_icon;
    /**
     * Private so the holder is never instantiated; only its static fields are used.
     */
    private DrawableRes() {
    }
}
