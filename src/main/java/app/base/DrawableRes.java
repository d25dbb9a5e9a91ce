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
    // the common dialog's views (app.dialog2.DialogBuilder)
    public static int tv_title = R.id.dialog_common_title;
    public static int ll_panel = R.id.dialog_common_panel;
    public static int tv_neutral = R.id.dialog_common_neutral;
    public static int tv_message = R.id.dialog_common_message;
    public static int tv_positive = R.id.dialog_common_positive;
    public static int first_divider = R.id.dialog_common_divider1;
    public static int second_divider = R.id.dialog_common_divider2;

    private DrawableRes() {
    }
}
