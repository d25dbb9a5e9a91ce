package com.huawei.hms.pay;

public final class R {

    /**
     * 禁止默认构造
     */
    private R() {
    }

    /**
     * 控件资源ID
     */
    public static final class id {

        public static int enable_service_text = 2131231110;

        /**
         * 禁止默认构造
         */
        private id() {
        }
    }

    /**
     * 布局资源ID
     */
    public static final class layout {

        public static int activity_endisable_service = 2131427361;

        /**
         * 禁止默认构造
         */
        private layout() {
        }
    }

    /**
     * 字符串资源ID
     */
    public static final class string {

        public static int hms_apk_not_installed_hints = 2131755268;

        public static int hms_bindfaildlg_message = 2131755269;

        public static int hms_bindfaildlg_title = 2131755270;

        public static int hms_confirm = 2131755271;

        public static int hms_is_spoof = 2131755272;

        public static int hms_spoof_hints = 2131755273;

        /**
         * 禁止默认构造
         */
        private string() {
        }
    }

    /**
     * 颜色资源ID
     */
    public static final class color {

        public static int emui_color_gray_1 = 2131034272;

        public static int emui_color_gray_10 = 2131034273;

        public static int emui_color_gray_7 = 2131034274;

        /**
         * 禁止默认构造
         */
        private color() {
        }
    }

    /**
     * 样式资源ID
     */
    public static final class style {

        public static int Base_Translucent = 2131820783;

        /**
         * 禁止默认构造
         */
        private style() {
        }
    }
}
