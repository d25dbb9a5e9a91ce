/*
 * Exposes the privacy dialog's string resource ids, including a night variant of its content, as
 * non-final static fields that can be reassigned.
 */
package baseres;

import com.obvitec.kaiwa.R;

/** Strings of the splash screen's privacy dialog. */
public final class BaseStrings {
    public static int privacy_content = R.string.privacy_content;
    public static int privacy_content_night = R.string.privacy_content_night;
    public static int agreement_title = R.string.agreement_title;
    public static int policy_title = R.string.policy_title;

    private BaseStrings() {
    }
}
