/*
 * Names the Mine tab's strings: four list row labels followed by the header's prompts.
 */
package resources;

import com.obvitec.kaiwa.R;

/** Strings of the Mine tab: list items and the header's texts. */
public final class StringIds {
    public static final int string_store = R.string.mine_store;
    public static final int string_score = R.string.mine_score;
    public static final int string_contact = R.string.mine_contact;
    public static final int string_feedback = R.string.mine_item_feedback;
    /**
     * The header prompts cover a missing brief, logging in, binding a phone, setting a password
     * and completing the profile.
     */
    public static final int string_no_brief = R.string.mine_no_brief;
    public static final int string_login_now = R.string.mine_login_now;
    public static final int string_bind_phone = R.string.mine_bind_phone;
    public static final int string_set_password = R.string.mine_set_password;
    public static final int string_complete_profile = R.string.mine_complete_profile;

    private StringIds() {
    }
}
