package account.support;

/**
 * Every field's name repeats its own value. The fields are static and not final, so a reassignment
 * is seen by all later readers; the factory reads them at call time. Entries stay in ascending
 * order within 2131755036 to 2131755973, and a new entry should keep its name equal to its value.
 */
public abstract class ResourceIds {
    public static int resource2131755036 = 2131755036;
    public static int resource2131755042 = 2131755042;
    public static int resource2131755043 = 2131755043;
    public static int resource2131755045 = 2131755045;
    public static int resource2131755049 = 2131755049;
    /**
     * This is the fallback argument when ErrorMessages returns an empty message for the inner
     * code.
     */
    public static int resource2131755050 = 2131755050;
    public static int resource2131755052 = 2131755052;
    public static int resource2131755054 = 2131755054;
    public static int resource2131755055 = 2131755055;
    public static int resource2131755057 = 2131755057;
    public static int resource2131755058 = 2131755058;
    public static int resource2131755059 = 2131755059;
    public static int resource2131755060 = 2131755060;
    public static int resource2131755063 = 2131755063;
    public static int resource2131755066 = 2131755066;
    public static int resource2131755067 = 2131755067;
    public static int resource2131755068 = 2131755068;
    public static int resource2131755069 = 2131755069;
    public static int resource2131755081 = 2131755081;
    public static int resource2131755082 = 2131755082;
    public static int resource2131755086 = 2131755086;
    public static int resource2131755088 = 2131755088;
    /**
     * This is a format template taking one argument. It is filled with a platform name or an error
     * message.
     */
    public static int resource2131755089 = 2131755089;
    public static int resource2131755095 = 2131755095;
    public static int resource2131755099 = 2131755099;
    public static int resource2131755100 = 2131755100;
    public static int resource2131755101 = 2131755101;
    public static int resource2131755112 = 2131755112;
    public static int resource2131755113 = 2131755113;
    public static int resource2131755114 = 2131755114;
    public static int resource2131755115 = 2131755115;
    public static int resource2131755116 = 2131755116;
    public static int resource2131755117 = 2131755117;
    public static int resource2131755118 = 2131755118;
    public static int resource2131755123 = 2131755123;
    public static int resource2131755128 = 2131755128;
    public static int resource2131755131 = 2131755131;
    public static int resource2131755132 = 2131755132;
    public static int resource2131755137 = 2131755137;
    public static int resource2131755141 = 2131755141;
    public static int resource2131755142 = 2131755142;
    public static int resource2131755146 = 2131755146;
    public static int resource2131755167 = 2131755167;
    public static int resource2131755175 = 2131755175;
    public static int resource2131755178 = 2131755178;
    public static int resource2131755179 = 2131755179;
    public static int resource2131755184 = 2131755184;
    public static int resource2131755185 = 2131755185;
    public static int resource2131755187 = 2131755187;
    public static int resource2131755188 = 2131755188;
    public static int resource2131755189 = 2131755189;
    public static int resource2131755192 = 2131755192;
    public static int resource2131755193 = 2131755193;
    public static int resource2131755194 = 2131755194;
    public static int resource2131755195 = 2131755195;
    public static int resource2131755197 = 2131755197;
    public static int resource2131755198 = 2131755198;
    public static int resource2131755199 = 2131755199;
    public static int resource2131755200 = 2131755200;
    public static int resource2131755201 = 2131755201;
    public static int resource2131755202 = 2131755202;
    public static int resource2131755203 = 2131755203;
    public static int resource2131755205 = 2131755205;
    public static int resource2131755207 = 2131755207;
    public static int resource2131755211 = 2131755211;
    public static int resource2131755227 = 2131755227;
    public static int resource2131755229 = 2131755229;
    public static int resource2131755230 = 2131755230;
    public static int resource2131755233 = 2131755233;
    public static int resource2131755234 = 2131755234;
    public static int resource2131755259 = 2131755259;
    /**
     * This is the message for captcha codes that match no branch while connected.
     */
    public static int resource2131755260 = 2131755260;
    public static int resource2131755274 = 2131755274;
    public static int resource2131755275 = 2131755275;
    public static int resource2131755283 = 2131755283;
    public static int resource2131755284 = 2131755284;
    public static int resource2131755285 = 2131755285;
    public static int resource2131755287 = 2131755287;
    public static int resource2131755288 = 2131755288;
    public static int resource2131755289 = 2131755289;
    public static int resource2131755290 = 2131755290;
    public static int resource2131755309 = 2131755309;
    public static int resource2131755313 = 2131755313;
    public static int resource2131755314 = 2131755314;
    public static int resource2131755316 = 2131755316;
    public static int resource2131755317 = 2131755317;
    public static int resource2131755319 = 2131755319;
    public static int resource2131755323 = 2131755323;
    public static int resource2131755325 = 2131755325;
    public static int resource2131755326 = 2131755326;
    public static int resource2131755328 = 2131755328;
    public static int resource2131755330 = 2131755330;
    public static int resource2131755335 = 2131755335;
    public static int resource2131755336 = 2131755336;
    public static int resource2131755337 = 2131755337;
    public static int resource2131755338 = 2131755338;
    public static int resource2131755339 = 2131755339;
    public static int resource2131755340 = 2131755340;
    public static int resource2131755343 = 2131755343;
    public static int resource2131755344 = 2131755344;
    /**
     * This is the default alternate for mask bit 2. It is also the message for unmatched codes
     * while offline.
     */
    public static int resource2131755345 = 2131755345;
    public static int resource2131755346 = 2131755346;
    public static int resource2131755347 = 2131755347;
    public static int resource2131755348 = 2131755348;
    public static int resource2131755349 = 2131755349;
    public static int resource2131755350 = 2131755350;
    public static int resource2131755351 = 2131755351;
    public static int resource2131755353 = 2131755353;
    public static int resource2131755354 = 2131755354;
    public static int resource2131755355 = 2131755355;
    public static int resource2131755356 = 2131755356;
    public static int resource2131755357 = 2131755357;
    public static int resource2131755358 = 2131755358;
    public static int resource2131755359 = 2131755359;
    public static int resource2131755361 = 2131755361;
    public static int resource2131755362 = 2131755362;
    public static int resource2131755363 = 2131755363;
    public static int resource2131755364 = 2131755364;
    public static int resource2131755365 = 2131755365;
    public static int resource2131755366 = 2131755366;
    public static int resource2131755367 = 2131755367;
    public static int resource2131755368 = 2131755368;
    public static int resource2131755369 = 2131755369;
    public static int resource2131755372 = 2131755372;
    public static int resource2131755373 = 2131755373;
    public static int resource2131755375 = 2131755375;
    public static int resource2131755376 = 2131755376;
    public static int resource2131755378 = 2131755378;
    public static int resource2131755380 = 2131755380;
    public static int resource2131755383 = 2131755383;
    public static int resource2131755385 = 2131755385;
    public static int resource2131755386 = 2131755386;
    public static int resource2131755387 = 2131755387;
    public static int resource2131755388 = 2131755388;
    public static int resource2131755393 = 2131755393;
    public static int resource2131755394 = 2131755394;
    public static int resource2131755397 = 2131755397;
    public static int resource2131755398 = 2131755398;
    public static int resource2131755399 = 2131755399;
    public static int resource2131755400 = 2131755400;
    public static int resource2131755401 = 2131755401;
    public static int resource2131755402 = 2131755402;
    public static int resource2131755403 = 2131755403;
    public static int resource2131755404 = 2131755404;
    public static int resource2131755405 = 2131755405;
    public static int resource2131755407 = 2131755407;
    public static int resource2131755408 = 2131755408;
    public static int resource2131755410 = 2131755410;
    public static int resource2131755411 = 2131755411;
    public static int resource2131755412 = 2131755412;
    public static int resource2131755413 = 2131755413;
    public static int resource2131755519 = 2131755519;
    public static int resource2131755520 = 2131755520;
    public static int resource2131755524 = 2131755524;
    public static int resource2131755540 = 2131755540;
    public static int resource2131755541 = 2131755541;
    /**
     * This is the alternate passed when captcha mapping falls through while offline.
     */
    public static int resource2131755581 = 2131755581;
    public static int resource2131755583 = 2131755583;
    public static int resource2131755585 = 2131755585;
    public static int resource2131755590 = 2131755590;
    public static int resource2131755591 = 2131755591;
    public static int resource2131755600 = 2131755600;
    public static int resource2131755602 = 2131755602;
    public static int resource2131755645 = 2131755645;
    public static int resource2131755646 = 2131755646;
    public static int resource2131755647 = 2131755647;
    public static int resource2131755648 = 2131755648;
    public static int resource2131755649 = 2131755649;
    public static int resource2131755650 = 2131755650;
    public static int resource2131755651 = 2131755651;
    public static int resource2131755653 = 2131755653;
    public static int resource2131755654 = 2131755654;
    public static int resource2131755655 = 2131755655;
    public static int resource2131755656 = 2131755656;
    public static int resource2131755657 = 2131755657;
    public static int resource2131755679 = 2131755679;
    public static int resource2131755680 = 2131755680;
    public static int resource2131755723 = 2131755723;
    public static int resource2131755724 = 2131755724;
    public static int resource2131755725 = 2131755725;
    public static int resource2131755726 = 2131755726;
    public static int resource2131755727 = 2131755727;
    public static int resource2131755728 = 2131755728;
    public static int resource2131755729 = 2131755729;
    public static int resource2131755730 = 2131755730;
    public static int resource2131755731 = 2131755731;
    public static int resource2131755732 = 2131755732;
    public static int resource2131755733 = 2131755733;
    public static int resource2131755734 = 2131755734;
    public static int resource2131755755 = 2131755755;
    public static int resource2131755756 = 2131755756;
    public static int resource2131755757 = 2131755757;
    public static int resource2131755759 = 2131755759;
    public static int resource2131755760 = 2131755760;
    public static int resource2131755761 = 2131755761;
    public static int resource2131755763 = 2131755763;
    public static int resource2131755764 = 2131755764;
    public static int resource2131755765 = 2131755765;
    public static int resource2131755775 = 2131755775;
    public static int resource2131755776 = 2131755776;
    public static int resource2131755777 = 2131755777;
    public static int resource2131755779 = 2131755779;
    public static int resource2131755780 = 2131755780;
    public static int resource2131755782 = 2131755782;
    public static int resource2131755788 = 2131755788;
    public static int resource2131755790 = 2131755790;
    public static int resource2131755791 = 2131755791;
    public static int resource2131755793 = 2131755793;
    public static int resource2131755798 = 2131755798;
    public static int resource2131755801 = 2131755801;
    public static int resource2131755802 = 2131755802;
    public static int resource2131755806 = 2131755806;
    public static int resource2131755810 = 2131755810;
    public static int resource2131755813 = 2131755813;
    public static int resource2131755820 = 2131755820;
    public static int resource2131755828 = 2131755828;
    public static int resource2131755830 = 2131755830;
    public static int resource2131755831 = 2131755831;
    public static int resource2131755835 = 2131755835;
    public static int resource2131755836 = 2131755836;
    public static int resource2131755837 = 2131755837;
    public static int resource2131755838 = 2131755838;
    public static int resource2131755839 = 2131755839;
    public static int resource2131755840 = 2131755840;
    public static int resource2131755841 = 2131755841;
    public static int resource2131755842 = 2131755842;
    public static int resource2131755843 = 2131755843;
    public static int resource2131755844 = 2131755844;
    public static int resource2131755845 = 2131755845;
    public static int resource2131755846 = 2131755846;
    public static int resource2131755847 = 2131755847;
    public static int resource2131755848 = 2131755848;
    public static int resource2131755849 = 2131755849;
    public static int resource2131755850 = 2131755850;
    public static int resource2131755851 = 2131755851;
    public static int resource2131755852 = 2131755852;
    public static int resource2131755853 = 2131755853;
    public static int resource2131755854 = 2131755854;
    public static int resource2131755855 = 2131755855;
    public static int resource2131755856 = 2131755856;
    public static int resource2131755857 = 2131755857;
    public static int resource2131755858 = 2131755858;
    public static int resource2131755860 = 2131755860;
    public static int resource2131755861 = 2131755861;
    public static int resource2131755862 = 2131755862;
    public static int resource2131755863 = 2131755863;
    public static int resource2131755865 = 2131755865;
    public static int resource2131755913 = 2131755913;
    /**
     * This is the alternate for platform errors other than 100003002.
     */
    public static int resource2131755916 = 2131755916;
    public static int resource2131755917 = 2131755917;
    public static int resource2131755920 = 2131755920;
    public static int resource2131755921 = 2131755921;
    public static int resource2131755922 = 2131755922;
    public static int resource2131755933 = 2131755933;
    public static int resource2131755943 = 2131755943;
    public static int resource2131755944 = 2131755944;
    public static int resource2131755945 = 2131755945;
    public static int resource2131755947 = 2131755947;
    public static int resource2131755948 = 2131755948;
    public static int resource2131755951 = 2131755951;
    /**
     * Code 100000007 maps here in both the captcha and the generic mapping.
     */
    public static int resource2131755952 = 2131755952;
    public static int resource2131755953 = 2131755953;
    public static int resource2131755955 = 2131755955;
    public static int resource2131755956 = 2131755956;
    public static int resource2131755957 = 2131755957;
    public static int resource2131755963 = 2131755963;
    public static int resource2131755964 = 2131755964;
    public static int resource2131755967 = 2131755967;
    public static int resource2131755968 = 2131755968;
    public static int resource2131755969 = 2131755969;
    public static int resource2131755971 = 2131755971;
    public static int resource2131755972 = 2131755972;
    public static int resource2131755973 = 2131755973;
    // the start path's strings (R ids of this build)
    public static int back_press_warning = com.obvitec.kaiwa.R.string.back_press_warning;
    public static int error = com.obvitec.kaiwa.R.string.error;
    public static int no_network = com.obvitec.kaiwa.R.string.no_network;
    public static int look_up = com.obvitec.kaiwa.R.string.look_up;
    public static int noNetwork = com.obvitec.kaiwa.R.string.no_network;
    // the theme screen's strings
    public static int theme = com.obvitec.kaiwa.R.string.mine_theme;
    public static int theme_toast = com.obvitec.kaiwa.R.string.mine_theme_toast;
    public static int reset_theme_desc = com.obvitec.kaiwa.R.string.mine_reset_theme_desc;
    public static int yes = com.obvitec.kaiwa.R.string.mine_yes;
    public static int no = com.obvitec.kaiwa.R.string.mine_no;
    public static int follow_system_theme_desc = com.obvitec.kaiwa.R.string.mine_follow_system_theme_desc;
    public static int feedbackUrl = com.obvitec.kaiwa.R.string.agreement_title;
    public static int storage_dir_desc = com.obvitec.kaiwa.R.string.policy_title;
    public static int diallog_content_from_civi_light = com.obvitec.kaiwa.R.string.privacy_content;
    public static int diallog_content_from_civi_dark = com.obvitec.kaiwa.R.string.privacy_content_night;
    public static int diallog_content_clarity_light = com.obvitec.kaiwa.R.string.privacy_content;
    public static int diallog_content_clarity_dark = com.obvitec.kaiwa.R.string.privacy_content_night;
    public static int diallog_content_from_read_light = com.obvitec.kaiwa.R.string.privacy_content;
    public static int diallog_content_from_read_dark = com.obvitec.kaiwa.R.string.privacy_content_night;
    public static int diallog_content_from_test_light = com.obvitec.kaiwa.R.string.privacy_content;
    public static int diallog_content_from_test_dark = com.obvitec.kaiwa.R.string.privacy_content_night;
    public static int diallog_content_from_qa_light = com.obvitec.kaiwa.R.string.privacy_content;
    public static int diallog_content_from_qa_dark = com.obvitec.kaiwa.R.string.privacy_content_night;
    public static int diallog_content_from_magic_light = com.obvitec.kaiwa.R.string.privacy_content;
    public static int diallog_content_from_magic_dark = com.obvitec.kaiwa.R.string.privacy_content_night;
    public static int networkUnavailable = resource2131755345;
    public static int inputEmpty = com.obvitec.kaiwa.R.string.account_input_empty;
    public static int emailRestricted = com.obvitec.kaiwa.R.string.account_email_restricted;
    public static int emailInvalid = com.obvitec.kaiwa.R.string.account_email_invalid;
    public static int account_banned = com.obvitec.kaiwa.R.string.account_banned;
    public static int i_see = com.obvitec.kaiwa.R.string.account_i_see;
    public static int login_session_invalid = com.obvitec.kaiwa.R.string.login_session_invalid;
    public static int verify_code_sent = com.obvitec.kaiwa.R.string.verify_code_sent;
    // the Mine tab's header strings
    public static int defaultUserName = com.obvitec.kaiwa.R.string.mine_default_user_name;
    public static int avatarReviewing = com.obvitec.kaiwa.R.string.mine_avatar_reviewing;
    public static int avatarRejected = com.obvitec.kaiwa.R.string.mine_avatar_rejected;
}
