package com.zalveno.mojipayui;

import com.obvitec.kaiwa.R;

/**
 * Resource identifiers for the pay screens, grouped by resource type in the same way as R.
 * getString and setBackgroundResource look these values up at run time. Each value must therefore
 * equal the id of the same resource in the packaged app. A stale value throws
 * Resources.NotFoundException or loads a different resource.
 */
public final class PayResourceIds {
    private PayResourceIds() {
    }

    /**
     * Drawable ids. The fields are public static and not final, so any code can reassign them at
     * run time.
     */
    public static final class drawable {
        public static int bg_goods_detail = 2131165290;
        public static int bg_pay_choose_item = R.drawable.bg_pay_choose_item;
        public static int bg_pay_choose_item_bottom = R.drawable.bg_pay_choose_item_bottom;
        public static int bg_pay_choose_item_top = R.drawable.bg_pay_choose_item_top;
        public static int btn_mojipay_confirm_primary = 2131165344;
        public static int btn_pay_confirm_payment = 2131165345;
        public static int btn_pay_confirm_payment_fail = 2131165346;
        public static int btn_pay_confirm_payment_success = 2131165347;
        public static int btn_pay_hw = 2131165348;
        public static int ic_alipay_recommend_tag = R.drawable.ic_alipay_recommend_tag;
        public static int ic_common_hw_back = R.drawable.ic_common_hw_back;
        public static int ic_hw_common_selected = R.drawable.ic_hw_common_selected;
        public static int ic_hw_common_unselected = R.drawable.ic_hw_common_unselected;
        public static int ic_hw_logo = 2131165453;
        public static int ic_pay_collapse = 2131165521;
        public static int ic_wechat_logo = R.drawable.ic_wechat_logo;
        public static int img_hw_pay_ali = 2131165558;
        public static int img_hw_pay_huawei = R.drawable.img_hw_pay_huawei;
        public static int img_hw_pay_wechat = R.drawable.img_hw_pay_wechat;
        /**
         * The four img_payment_ entries are the state images PayFinishActivity shows for fail,
         * default, success and check.
         */
        public static int img_payment_failed = R.drawable.img_payment_failed;
        public static int img_payment_paying = R.drawable.img_payment_paying;
        public static int img_payment_success = R.drawable.img_payment_success;
        public static int img_payment_wait = R.drawable.img_payment_wait;
        public static int nav_mojipay_icon_back = 2131165618;
        public static int pay_ali = R.drawable.pay_ali;
        public static int pay_complete = 2131165634;
        public static int pay_google = R.drawable.pay_google;

        private drawable() {
        }
    }

    /**
     * View ids. Each one must match the id given to the view of the same name in the layouts.
     */
    public static final class id {
        public static int appIcon = R.id.appIcon;
        public static int backContainer = R.id.backContainer;
        public static int btnConfirm = R.id.btnConfirm;
        public static int checkView = R.id.checkView;
        public static int chooseDescriptionTitle = R.id.chooseDescriptionTitle;
        public static int choose_description = R.id.choose_description;
        public static int confirmFail = R.id.confirmFail;
        public static int confirmLayout = R.id.confirmLayout;
        public static int confirmSuccess = R.id.confirmSuccess;
        public static int contentImage = R.id.contentImage;
        public static int contentItemView = R.id.contentItemView;
        public static int contentLayout = R.id.contentLayout;
        public static int contentTitle = R.id.contentTitle;
        public static int icon = R.id.icon;
        public static int moji_toolbar_back = R.id.moji_toolbar_back;
        public static int moji_toolbar_title = R.id.moji_toolbar_title;
        public static int paymentContainer = R.id.paymentContainer;
        public static int price_currency = R.id.price_currency;
        public static int price_value = R.id.price_value;
        public static int product_name = R.id.product_name;
        public static int progressBar = R.id.progressBar;
        public static int purchase_bar = R.id.purchase_bar;
        public static int recycleView = R.id.recycleView;
        public static int summary = R.id.summary;
        public static int tagIcon = R.id.tagIcon;
        public static int title = R.id.title;
        public static int toolbar = R.id.toolbar;

        private id() {
        }
    }

    /**
     * Layout ids. activity_pay_finish is the layout for the payment result screen.
     */
    public static final class layout {
        public static int activity_pay_finish = R.layout.activity_pay_finish;
        public static int fragment_hwpay = R.layout.fragment_hwpay;
        public static int fragment_mojipay = R.layout.fragment_mojipay;
        public static int layout_hw_pay_choose = R.layout.layout_hw_pay_choose;
        public static int layout_moji_pay_toolbar = R.layout.layout_moji_pay_toolbar;
        public static int layout_pay_choose = R.layout.layout_pay_choose;
        public static int layout_pay_choose_more = R.layout.layout_pay_choose_more;

        private layout() {
        }
    }

    /**
     * String ids. Unlike getString, Toast.makeText accepts these ints directly, so a wrong value
     * fails only at display time.
     */
    public static final class string {
        public static int hw_pay_confirm_title = 2131755276;
        public static int hw_pay_pay_title = 2131755277;
        public static int hw_pay_title = 2131755278;
        public static int pay_choose_description_google_pay = 2131755607;
        public static int pay_choose_description_hw = 2131755608;
        public static int pay_choose_description_hw_pay = 2131755609;
        public static int pay_choose_description_title = 2131755610;
        public static int pay_choose_google_pay_goods_fail = 2131755611;
        public static int pay_choose_google_pay_has_purchased_dialog_message = 2131755612;
        public static int pay_choose_google_pay_has_purchased_dialog_title = 2131755613;
        public static int pay_choose_hw_pay_goods_fail = 2131755614;
        public static int pay_choose_hw_pay_not_support = 2131755615;
        public static int pay_choose_more = 2131755616;
        public static int pay_choose_pay = 2131755617;
        public static int pay_choose_summary_ali_pay = 2131755618;
        public static int pay_choose_summary_google_pay = 2131755619;
        public static int pay_choose_summary_hw_pay = 2131755620;
        public static int pay_choose_summary_wechat_pay = 2131755621;
        public static int pay_choose_title_ali_pay = 2131755622;
        public static int pay_choose_title_google_pay = 2131755623;
        public static int pay_choose_title_hw_pay = 2131755624;
        public static int pay_choose_title_wechat_pay = 2131755625;
        public static int pay_complete_order_title = 2131755626;
        public static int pay_confirm_complete = 2131755627;
        public static int pay_confirm_complete_fail = 2131755628;
        /**
         * Used as the toast for every confirm tap that is not a success.
         */
        public static int pay_confirm_complete_fail_title = 2131755629;
        public static int pay_confirm_complete_success = 2131755630;
        public static int pay_confirm_complete_success_title = 2131755631;
        public static int pay_confirm_fail_server_fail = 2131755632;
        public static int pay_confirm_order_title = 2131755633;
        public static int pay_confirm_payment = 2131755634;
        public static int pay_confirm_success_server_fail = 2131755635;
        public static int pay_finish_complete = 2131755636;
        public static int pay_finish_no_response_contact_service = 2131755637;
        public static int pay_price_tag = 2131755638;
        /**
         * The pay_sate_ entries are the titles PayFinishActivity shows for each state.
         */
        public static int pay_sate_check = 2131755639;
        public static int pay_sate_default = 2131755640;
        public static int pay_sate_fail = 2131755641;
        public static int pay_sate_sucess = 2131755642;

        private string() {
        }
    }
}
