package accountui;

/** Strings of the account screens (set password). */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int label_accountui_sign_up_result_title_has_sign_up = com.obvitec.kaiwa.R.string.security_signed_up_set_password;
        public static final int label_accountui_set_password_title = com.obvitec.kaiwa.R.string.security_set_password_title;
        public static final int label_accountui_skip_now = com.obvitec.kaiwa.R.string.security_skip_now;
        public static final int alvero_hcaccount_success_change_email = com.obvitec.kaiwa.R.string.sec3_email_changed;
        public static final int alvero_hcaccount_email_need_input_next = com.obvitec.kaiwa.R.string.sec3_email_need_input;
        public static final int alvero_hcaccount_email_exit_replace = com.obvitec.kaiwa.R.string.sec3_email_replace;

        private string() {
        }
    }
}
