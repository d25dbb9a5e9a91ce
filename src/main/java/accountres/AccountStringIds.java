/*
 * Each constant copies a string id from the app's generated R. terms_of_use and
 * switch_dialog_privacy point at the account_terms_of_use and account_privacy_policy strings, not
 * at strings of their own names.
 */
package accountres;

import com.obvitec.kaiwa.R;

/** Strings of this app's login page. */
public final class AccountStringIds {
    public static final int obvitec_not_installed = R.string.obvitec_not_installed;
    public static final int subset_login_open_failed = R.string.subset_login_open_failed;
    public static final int login_code_empty = R.string.login_code_empty;
    public static final int login_agreement_format = R.string.login_agreement_format;
    public static final int terms_of_use = R.string.account_terms_of_use;
    public static final int switch_dialog_privacy = R.string.account_privacy_policy;
    public static final int warning_link_text = R.string.warning_link_text;

    private AccountStringIds() {
    }
}
