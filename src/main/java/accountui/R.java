package accountui;

/** Strings of the account screens (set password). */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int label_accountui_sign_up_result_title_has_sign_up = com.obvitec.kaiwa.R.string.security_signed_up_set_password;
        public static final int label_accountui_set_password_title = com.obvitec.kaiwa.R.string.security_set_password_title;
        public static final int label_accountui_skip_now = com.obvitec.kaiwa.R.string.security_skip_now;

        private string() {
        }
    }
}
