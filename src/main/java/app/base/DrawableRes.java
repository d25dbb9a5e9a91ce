package app.base;

import com.obvitec.kaiwa.R;

/**
 * View ids: those of BaseActivity's default layout, and the privacy dialog's (B1 title, j1
 * content, g0 divider, l0 background, d1 agree, e1 browse).
 */
public final class DrawableRes {
    public static int rootViewId = R.id.default_root;
    public static int containerId = R.id.default_container;
    public static int progressId = R.id.default_progress;
    public static int toolbarId = R.id.default_toolbar;
    public static int look_up_item = R.id.look_up_item;
    public static int B1 = R.id.privacy_title;
    public static int j1 = R.id.privacy_content;
    public static int g0 = R.id.privacy_line;
    public static int l0 = R.id.privacy_bg;
    public static int d1 = R.id.privacy_agree;
    public static int e1 = R.id.privacy_browse;
    /** The update prompt's (VersionDialog) views. */
    public static int ll_container = R.id.ll_container;
    public static int tv_version_title = R.id.tv_version_title;
    public static int tv_version = R.id.tv_version;
    public static int tv_version_message = R.id.tv_version_message;
    public static int tv_later = R.id.tv_later;
    public static int tv_update = R.id.tv_update;
    /** View tag key under which PressAnimator keeps a view's original translationZ. */
    public static int TAG_TRANSLATION_Z = R.id.default_root;
    // DialogBuilder's views
    public static int tv_title = R.id.tv_title;
    public static int ll_panel = R.id.ll_panel;
    public static int tv_neutral = R.id.tv_neutral;
    public static int tv_message = R.id.tv_message;
    public static int tv_positive = R.id.tv_positive;
    public static int first_divider = R.id.first_divider;
    public static int second_divider = R.id.second_divider;

    public static int content_layout = R.id.content_layout;
    public static int iv_close = R.id.iv_close;
    public static int email_container = R.id.email_container;
    public static int tv_email = R.id.tv_email;
    public static int qq_container = R.id.qq_container;
    public static int tv_qq = R.id.tv_qq;
    public static int facebook_container = R.id.facebook_container;
    public static int tv_facebook = R.id.tv_facebook;
    public static int option_container = R.id.option_container;
    public static int tv_option = R.id.tv_option;
    /** The picker dialog's (PickerDialog, ItemAdapter) views; its bottom line is g0. */
    public static int G1 = R.id.picker_title;
    public static int b1 = R.id.picker_top_line;
    public static int M0 = R.id.picker_list;
    public static int f1 = R.id.picker_cancel;
    public static int N0 = R.id.picker_bottom;
    public static int Q1 = R.id.picker_item_divider;
    public static int y1 = R.id.picker_item_title;
    public static int e0 = R.id.picker_item_icon;
    private DrawableRes() {
    }
}
