/*
 * Gathers layout resource ids for the shared screens in static, non-final ints, so code inflates
 * through these names and a caller can point one at another layout before it is used.
 */
package app.base;

import com.obvitec.kaiwa.R;

/** Layouts of the shared base screens. */
public final class LayoutRes {
    public static int defaultLayout = R.layout.activity_default;
    public static int dialog_privacy = R.layout.dialog_privacy;
    public static int itemFeedback = R.layout.item_feedback;
    public static int dialog_new_version = R.layout.dialog_new_version;
    public static int fragmentDefaultBrowser = R.layout.fragment_default_browser;
    public static int activity_search_service_setting = R.layout.activity_search_service_setting;
    public static int item_search_service = R.layout.item_search_service;
    public static int moji_refresh_load_layout = R.layout.moji_refresh_load_layout;
    public static int moji_new_empty_view = R.layout.moji_new_empty_view;
    public static int moji_empty_view = R.layout.moji_empty_view;
    // the settings rows (HCSettingFragment) and the common dialog (DialogBuilder)
    public static int preference = R.layout.layout_preference_item;
    public static int preferenceDark = R.layout.layout_preference_item_dark;
    /**
     * preferenceLineHeight and preferenceLineHeightDark hold the same ids as preference and
     * preferenceDark, so picking either name inflates the same row.
     */
    public static int preferenceLineHeight = R.layout.layout_preference_item;
    public static int preferenceLineHeightDark = R.layout.layout_preference_item_dark;
    /**
     * Both category fields name one layout, so light and dark category rows inflate the same
     * layout unless one field is reassigned.
     */
    public static int preferenceCategory = R.layout.layout_preference_category_item;
    public static int preferenceCategoryDark = R.layout.layout_preference_category_item;
    public static int dialog_common = R.layout.dialog_common;
    public static int itemAccountDevice = R.layout.account_device_item;

    public static int dialog_account_options = R.layout.dialog_account_options;
    public static int activity_for_test = R.layout.activity_for_test;
    public static int dialog_third_auth = R.layout.dialog_third_auth;
    public static int dialog_picker = R.layout.dialog_picker;
    public static int item_picker = R.layout.item_picker;
    private LayoutRes() {
    }
}
