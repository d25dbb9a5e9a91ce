package app.resources;

/** Layout and view ids of the profile rows (card_item, settings_item, profile_item) and the account center. */
public final class R {
    public static final class layout {
        public static final int card_item = com.obvitec.kaiwa.R.layout.card_item;
        public static final int profile_item = com.obvitec.kaiwa.R.layout.profile_item;
        public static final int settings_item = com.obvitec.kaiwa.R.layout.settings_item;
        public static final int account_center = com.obvitec.kaiwa.R.layout.account_center;
    }

    public static final class id {
        public static final int card_container = com.obvitec.kaiwa.R.id.card_container;
        public static final int card_content_view = com.obvitec.kaiwa.R.id.card_content_view;
        public static final int card_subtitle_view = com.obvitec.kaiwa.R.id.card_subtitle_view;
        public static final int card_footer_view = com.obvitec.kaiwa.R.id.card_footer_view;
        public static final int card_avatar_view = com.obvitec.kaiwa.R.id.card_avatar_view;
        public static final int profile_avatar_view = com.obvitec.kaiwa.R.id.profile_avatar_view;
        public static final int item_title_view = com.obvitec.kaiwa.R.id.item_title_view;
        public static final int profile_author_view = com.obvitec.kaiwa.R.id.profile_author_view;
        public static final int profile_time_view = com.obvitec.kaiwa.R.id.profile_time_view;
        public static final int card_cover_view = com.obvitec.kaiwa.R.id.card_cover_view;
        public static final int activity_divide_1 = com.obvitec.kaiwa.R.id.activity_divide_1;
        public static final int activity_divide_2 = com.obvitec.kaiwa.R.id.activity_divide_2;
        public static final int password_hint_view = com.obvitec.kaiwa.R.id.password_hint_view;
        public static final int settings_item_icon = com.obvitec.kaiwa.R.id.settings_item_icon;
        public static final int settings_item_panel = com.obvitec.kaiwa.R.id.settings_item_panel;
        public static final int settings_item_value_view = com.obvitec.kaiwa.R.id.settings_item_value_view;
        public static final int settings_item_value_view_1 = com.obvitec.kaiwa.R.id.settings_item_value_view_1;
        public static final int account_center_toolbar = com.obvitec.kaiwa.R.id.account_center_toolbar;
        public static final int account_center_action = com.obvitec.kaiwa.R.id.account_center_action;
        public static final int account_center_list = com.obvitec.kaiwa.R.id.account_center_list;
    }

    private R() {
    }
}
