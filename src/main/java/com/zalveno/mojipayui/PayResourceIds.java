/*
 * Holds integer resource ids for the payment screens as static fields, grouped into nested classes
 * by kind: drawables, view ids, layouts and strings. Callers pass these ints to Android calls such
 * as getString, setBackgroundResource and Toast.makeText, the way they would use generated R
 * fields. The outer class and every nested class have private constructors, so only the static
 * fields are used. Each number must match the app's built resource table; an id with no matching
 * resource makes the lookup throw Resources.NotFoundException.
 */
package com.zalveno.mojipayui;

public final class PayResourceIds {
    /**
     * No instances are made; the class only groups the nested holders.
     */
    private PayResourceIds() {
    }

    /**
     * Drawable ids; switchSate takes the state image from the four img_payment_ entries below.
     */
    public static final class drawable {
        public static int bg_goods_detail = 2131165290;
        public static int bg_pay_choose_item = 2131165306;
        public static int bg_pay_choose_item_bottom = 2131165307;
        public static int bg_pay_choose_item_top = 2131165308;
        public static int btn_mojipay_confirm_primary = 2131165344;
        public static int btn_pay_confirm_payment = 2131165345;
        public static int btn_pay_confirm_payment_fail = 2131165346;
        public static int btn_pay_confirm_payment_success = 2131165347;
        public static int btn_pay_hw = 2131165348;
        public static int ic_alipay_recommend_tag = 2131165413;
        public static int ic_common_hw_back = 2131165434;
        public static int ic_hw_common_selected = 2131165451;
        public static int ic_hw_common_unselected = 2131165452;
        public static int ic_hw_logo = 2131165453;
        public static int ic_pay_collapse = 2131165521;
        public static int ic_wechat_logo = 2131165548;
        public static int img_hw_pay_ali = 2131165558;
        public static int img_hw_pay_huawei = 2131165559;
        public static int img_hw_pay_wechat = 2131165560;
        /**
         * Image for the fail state.
         */
        public static int img_payment_failed = 2131165567;
        /**
         * Image for the default state and for any state string switchSate does not match.
         */
        public static int img_payment_paying = 2131165568;
        /**
         * Image for the success state.
         */
        public static int img_payment_success = 2131165569;
        /**
         * Image for the check state, shown together with the progress bar.
         */
        public static int img_payment_wait = 2131165570;
        public static int nav_mojipay_icon_back = 2131165618;
        public static int pay_ali = 2131165633;
        public static int pay_complete = 2131165634;
        public static int pay_google = 2131165635;

        private drawable() {
        }
    }

    /**
     * View ids; progressBar, contentTitle, contentImage and btnConfirm share their names with the
     * binding fields that PayFinishActivity updates.
     */
    public static final class id {
        public static int appIcon = 2131230819;
        public static int backContainer = 2131230835;
        public static int btnConfirm = 2131230864;
        public static int checkView = 2131230893;
        public static int chooseDescriptionTitle = 2131230993;
        public static int choose_description = 2131230994;
        public static int confirmFail = 2131231019;
        public static int confirmLayout = 2131231020;
        public static int confirmSuccess = 2131231021;
        public static int contentImage = 2131231028;
        public static int contentItemView = 2131231029;
        public static int contentLayout = 2131231030;
        public static int contentTitle = 2131231034;
        public static int icon = 2131231206;
        public static int moji_toolbar_back = 2131231363;
        public static int moji_toolbar_title = 2131231367;
        public static int paymentContainer = 2131231448;
        public static int price_currency = 2131231471;
        public static int price_value = 2131231472;
        public static int product_name = 2131231473;
        public static int progressBar = 2131231475;
        public static int purchase_bar = 2131231478;
        public static int recycleView = 2131231512;
        public static int summary = 2131231656;
        public static int tagIcon = 2131231667;
        public static int title = 2131231708;
        public static int toolbar = 2131231714;

        private id() {
        }
    }

    /**
     * Layout ids; activity_pay_finish shares its name with the ActivityPayFinishBinding class that
     * PayFinishActivity inflates.
     */
    public static final class layout {
        public static int activity_pay_finish = 2131427369;
        public static int fragment_hwpay = 2131427712;
        public static int fragment_mojipay = 2131427714;
        public static int layout_hw_pay_choose = 2131428080;
        public static int layout_moji_pay_toolbar = 2131428082;
        public static int layout_pay_choose = 2131428086;
        public static int layout_pay_choose_more = 2131428087;

        private layout() {
        }
    }

    /**
     * String ids. The pay_sate_ entries title the four states in switchSate, and
     * pay_finish_complete and pay_finish_no_response_contact_service label the confirm button.
     * pay_confirm_complete_fail_title is the toast for every confirm outside success.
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
         * Passed to Toast.makeText as a resource id rather than as text, so it is resolved from
         * resources when the toast is made.
         */
        public static int pay_confirm_complete_fail_title = 2131755629;
        public static int pay_confirm_complete_success = 2131755630;
        public static int pay_confirm_complete_success_title = 2131755631;
        public static int pay_confirm_fail_server_fail = 2131755632;
        public static int pay_confirm_order_title = 2131755633;
        public static int pay_confirm_payment = 2131755634;
        public static int pay_confirm_success_server_fail = 2131755635;
        public static int pay_finish_complete = 2131755636;
        /**
         * Button text for both the check and default states.
         */
        public static int pay_finish_no_response_contact_service = 2131755637;
        public static int pay_price_tag = 2131755638;
        public static int pay_sate_check = 2131755639;
        public static int pay_sate_default = 2131755640;
        public static int pay_sate_fail = 2131755641;
        public static int pay_sate_sucess = 2131755642;

        private string() {
        }
    }
}
