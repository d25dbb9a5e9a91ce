/*
 * Holds public static int fields that are not final. The letter-named fields are set from fixed
 * literals, and grouped fields read the app's generated R string table when the class loads: the
 * app names, the About page, the feedback form, the contact-us quick-feedback title and the
 * privilege card. Because no field is final, reassigning one anywhere changes the text that every
 * later reader looks up.
 */
package app.res;

public abstract class StringRes {
    /**
     * UpA to UpL and LoA to LoZ each rise in literal order. Unlike the R-backed groups below,
     * these values do not change when R is regenerated.
     */
    public static int stringUpA = 0x7f1001fa;
    public static int stringUpB = 0x7f1001fb;
    public static int stringUpC = 0x7f1001fc;
    public static int stringUpD = 0x7f100211;
    public static int stringUpE = 0x7f1002d7;
    public static int stringUpF = 0x7f1002da;
    public static int stringUpG = 0x7f1002dc;
    public static int stringUpH = 0x7f10031c;
    public static int stringUpI = 0x7f10031d;
    public static int stringUpJ = 0x7f100384;
    public static int stringUpK = 0x7f100385;
    public static int stringUpL = 0x7f1003ad;
    public static int stringLoA = 0x7f10001d;
    public static int stringLoB = 0x7f100041;
    public static int stringLoC = 0x7f100042;
    public static int stringLoD = 0x7f100043;
    public static int stringLoE = 0x7f1000e7;
    public static int stringLoF = 0x7f1000ea;
    public static int stringLoG = 0x7f1000eb;
    public static int stringLoH = 0x7f1000ec;
    public static int stringLoI = 0x7f1000ed;
    public static int stringLoJ = 0x7f1000ee;
    public static int stringLoK = 0x7f1000f0;
    public static int stringLoL = 0x7f1000f1;
    public static int stringLoM = 0x7f1001e6;
    public static int stringLoN = 0x7f1001e7;
    public static int stringLoO = 0x7f1001e9;
    public static int stringLoP = 0x7f1001ec;
    public static int stringLoQ = 0x7f1001ed;
    public static int stringLoR = 0x7f1001ee;
    public static int stringLoS = 0x7f1001f1;
    public static int stringLoT = 0x7f1001f2;
    public static int stringLoU = 0x7f1001f3;
    public static int stringLoV = 0x7f1001f5;
    public static int stringLoW = 0x7f1001f6;
    public static int stringLoX = 0x7f1001f7;
    public static int stringLoY = 0x7f1001f8;
    public static int stringLoZ = 0x7f1001f9;
    // the app's names (R ids of this build)
    public static int appName = com.obvitec.kaiwa.R.string.app_name;
    /**
     * appName and displayName read two different R entries, so the displayed name can differ from
     * the app name.
     */
    public static int displayName = com.obvitec.kaiwa.R.string.app_display_name;
    // the About page
    public static int aboutFeedback = com.obvitec.kaiwa.R.string.about_feedback;
    public static int aboutShareApp = com.obvitec.kaiwa.R.string.about_share_app;
    public static int icp_record = com.obvitec.kaiwa.R.string.icp_record;
    public static int date_tip_format = com.obvitec.kaiwa.R.string.date_tip_format;
    // the feedback form's strings
    public static int feedbackTitle = com.obvitec.kaiwa.R.string.mine_feedback_title;
    /**
     * The feedback types are numbered 1 and 10 to 14; there are no fields numbered 2 to 9.
     */
    public static int feedbackType1 = com.obvitec.kaiwa.R.string.mine_feedback_type1;
    public static int feedbackType10 = com.obvitec.kaiwa.R.string.mine_feedback_type10;
    public static int feedbackType11 = com.obvitec.kaiwa.R.string.mine_feedback_type11;
    public static int feedbackType12 = com.obvitec.kaiwa.R.string.mine_feedback_type12;
    public static int feedbackType13 = com.obvitec.kaiwa.R.string.mine_feedback_type13;
    public static int feedbackType14 = com.obvitec.kaiwa.R.string.mine_feedback_type14;
    /**
     * Too-short input and each of the three submit outcomes (success, limited and failed) has its
     * own string, so each case can be reported separately.
     */
    public static int feedbackTooShort = com.obvitec.kaiwa.R.string.mine_feedback_too_short;
    public static int feedbackSubmitSuccess = com.obvitec.kaiwa.R.string.mine_feedback_success;
    public static int feedbackSubmitLimited = com.obvitec.kaiwa.R.string.mine_feedback_limited;
    public static int feedbackSubmitFailed = com.obvitec.kaiwa.R.string.mine_feedback_failed;
    // the contact-us sheet's quick-feedback entry (app.ui.ContactUsKt)
    public static int oneClickFeedbackTitle = com.obvitec.kaiwa.R.string.misc_one_click_feedback_title;
    // the Mine tab's privilege card (app.recycler.PrivilegeCardAdapter)
    public static int privilege_enabled_subtitle = com.obvitec.kaiwa.R.string.privilege_enabled_subtitle;
    /**
     * The expiry date and price title stand apart from the enabled, active and default states.
     * Each of those states has its own subtitle, active also has a title, and active and default
     * each have a button label.
     */
    public static int privilege_expire_date = com.obvitec.kaiwa.R.string.privilege_expire_date;
    public static int privilege_active_title = com.obvitec.kaiwa.R.string.privilege_active_title;
    public static int privilege_active_subtitle = com.obvitec.kaiwa.R.string.privilege_active_subtitle;
    public static int privilege_active_button = com.obvitec.kaiwa.R.string.privilege_active_button;
    public static int privilege_default_subtitle = com.obvitec.kaiwa.R.string.privilege_default_subtitle;
    public static int privilege_default_button = com.obvitec.kaiwa.R.string.privilege_default_button;
    public static int privilege_price_title = com.obvitec.kaiwa.R.string.privilege_price_title;
}
