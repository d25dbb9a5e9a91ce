package account;

/** Strings of the account center (the account module's R). */
public final class R {
    public static final class string {
        public static final int profile_user_id = com.obvitec.kaiwa.R.string.profile_user_id;
        public static final int profile_nickname = com.obvitec.kaiwa.R.string.profile_nickname;
        public static final int profile_signature = com.obvitec.kaiwa.R.string.profile_signature;
        public static final int profile_user_type = com.obvitec.kaiwa.R.string.profile_user_type;
        public static final int profile_gender = com.obvitec.kaiwa.R.string.profile_gender;
        public static final int profile_email = com.obvitec.kaiwa.R.string.profile_email;
        public static final int profile_phone = com.obvitec.kaiwa.R.string.profile_phone;
        public static final int profile_account_security = com.obvitec.kaiwa.R.string.profile_account_security;
        public static final int action_dialog_title = com.obvitec.kaiwa.R.string.action_dialog_title;
        public static final int action_dialog_confirm = com.obvitec.kaiwa.R.string.action_dialog_confirm;
        public static final int account_center_title = com.obvitec.kaiwa.R.string.account_center_title;
        public static final int account_blocked_tip = com.obvitec.kaiwa.R.string.account_blocked_tip;
        public static final int bind_phone_or_email_first = com.obvitec.kaiwa.R.string.sec3_bind_phone_or_email_first;
        public static final int not_bound = com.obvitec.kaiwa.R.string.sec3_not_bound;
        public static final int account_cancellation_desc = com.obvitec.kaiwa.R.string.sec3_account_cancellation_desc;
    }

    private R() {
    }
}
