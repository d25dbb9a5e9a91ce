/*
 * Holds public static int fields. One block of letter-named fields is set from fixed literals, and
 * the rest read the app's generated R class when the holder is first loaded. Although the holder
 * is called DimenRes, every R-backed field here reads a drawable entry. No field is final, so any
 * code can reassign one, and every later reader sees the last value stored.
 */
package app.res;

public abstract class DimenRes {
    /**
     * Unlike the R-backed fields further down, these literals do not follow a regenerated R class,
     * so each value has to be kept in step by hand.
     */
    public static int dimenUpA = 0x7f070158;
    public static int dimenUpB = 0x7f070159;
    public static int dimenUpC = 0x7f07015a;
    public static int dimenUpD = 0x7f07015b;
    public static int dimenUpE = 0x7f07015c;
    public static int dimenUpF = 0x7f070183;
    public static int dimenUpG = 0x7f070185;
    public static int dimenUpH = 0x7f07023f;
    public static int dimenUpI = 0x7f070240;
    public static int dimenUpJ = 0x7f070241;
    public static int dimenUpK = 0x7f070242;
    /**
     * The Lo block comes after the Up block even though its literals are smaller. Lookups go by
     * field, so the order in the source has no effect.
     */
    public static int dimenLoA = 0x7f070080;
    public static int dimenLoB = 0x7f070095;
    public static int dimenLoC = 0x7f0700f6;
    public static int dimenLoD = 0x7f0700f7;
    public static int dimenLoE = 0x7f0700fc;
    public static int dimenLoF = 0x7f0700fd;
    public static int dimenLoG = 0x7f070105;
    public static int dimenLoH = 0x7f070106;
    public static int dimenLoI = 0x7f070107;
    public static int dimenLoJ = 0x7f070108;
    public static int dimenLoK = 0x7f070109;
    public static int dimenLoL = 0x7f07010a;
    public static int dimenLoM = 0x7f07011f;
    public static int dimenLoN = 0x7f070120;
    public static int dimenLoO = 0x7f070121;
    public static int dimenLoP = 0x7f070122;
    public static int dimenLoQ = 0x7f070123;
    public static int dimenLoR = 0x7f070124;
    public static int dimenLoS = 0x7f070125;
    public static int dimenLoT = 0x7f070126;
    public static int dimenLoU = 0x7f070127;
    public static int dimenLoV = 0x7f070128;
    public static int dimenLoW = 0x7f070152;
    public static int dimenLoX = 0x7f070154;
    public static int dimenLoY = 0x7f070155;
    public static int dimenLoZ = 0x7f070157;
    // the tab bar's icons (R ids of this build)
    public static int iconBookletNormal = com.obvitec.kaiwa.R.drawable.ic_tab_booklet_normal;
    public static int iconBookletSelected = com.obvitec.kaiwa.R.drawable.ic_tab_booklet_selected;
    public static int iconTalkNormal = com.obvitec.kaiwa.R.drawable.ic_tab_talk_normal;
    public static int iconTalkSelected = com.obvitec.kaiwa.R.drawable.ic_tab_talk_selected;
    public static int iconMineNormal = com.obvitec.kaiwa.R.drawable.ic_tab_mine_normal;
    public static int iconMineSelected = com.obvitec.kaiwa.R.drawable.ic_tab_mine_selected;
    /**
     * feedbackSheet and defaultPlaceholder read the same drawable entry, so both show the same
     * image unless one of them is pointed at another entry.
     */
    public static int feedbackSheet = com.obvitec.kaiwa.R.drawable.ic_placeholder;
    public static int defaultPlaceholder = com.obvitec.kaiwa.R.drawable.ic_placeholder;
    /**
     * The light and dark variants are separate fields, and nothing here picks between them by
     * theme; the caller has to choose.
     */
    public static int bookmarkPlaceholderLight = com.obvitec.kaiwa.R.drawable.bg_light;
    public static int bookmarkPlaceholderDark = com.obvitec.kaiwa.R.drawable.bg_dark;
    /** Icons of the contact-us channels (app.ui.ContactUsKt): one placeholder drawable. */
    public static int oneClickFeedbackIcon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
    public static int mojiSeriesIcon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
    public static int supportEmailIcon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
    public static int account6697975Icon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
    public static int account1077024163Icon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
    public static int mojiDictionaryIcon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
    public static int eo4ppaIcon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
    public static int mojidicIcon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
    /**
     * Every contact field from oneClickFeedbackIcon down to here reads the same entry, so giving
     * one channel its own icon means changing only that field.
     */
    public static int zhihuIcon = com.obvitec.kaiwa.R.drawable.misc_contact_icon;
}
