package message;

import com.blankj.utilcode.util.Utils;
import com.obvitec.kaiwa.R;

/** Text for an error code a sign-in platform's server passes on; "" for a code without one. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static CharSequence messageFor(int code) {
        switch (code) {
            case 100003004:
                return Utils.getApp().getString(R.string.account_error_wrong_password);
            case 100003005:
                return Utils.getApp().getString(R.string.account_error_no_account);
            case 100005001:
                return Utils.getApp().getString(R.string.account_error_wrong_code);
            default:
                return "";
        }
    }
}
