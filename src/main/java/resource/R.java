package resource;

/** Strings of the bind-phone and account-and-security screens (the resource module's R). */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int phone = com.obvitec.kaiwa.R.string.sec3_phone;
        public static final int account_bind_phone = com.obvitec.kaiwa.R.string.sec3_bind_phone;
        public static final int unbind_account_title = com.obvitec.kaiwa.R.string.sec3_unbind_title;
        public static final int unbind_account_desc = com.obvitec.kaiwa.R.string.sec3_unbind_desc;
        public static final int confirm = com.obvitec.kaiwa.R.string.security_confirm;
        public static final int not_binding = com.obvitec.kaiwa.R.string.sec3_not_bound;
        public static final int facebook_need_install = com.obvitec.kaiwa.R.string.sec3_facebook_need_install;
        public static final int hw_need_update = com.obvitec.kaiwa.R.string.sec3_hw_need_update;
        public static final int account_binding_failure = com.obvitec.kaiwa.R.string.sec3_bind_phone_or_email_first;
        public static final int user_info_acount_setting = com.obvitec.kaiwa.R.string.sec3_security_title;
        public static final int account_unbind_sucessed = com.obvitec.kaiwa.R.string.sec3_unbind_done;
        public static final int account_unbind_failed = com.obvitec.kaiwa.R.string.sec3_unbind_failed;

        private string() {
        }
    }
}
