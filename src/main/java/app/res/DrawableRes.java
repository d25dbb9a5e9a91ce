/*
 * Holds public static int fields that are not final. Most are letter-named and set from fixed
 * literals, and some of them have a 0-suffixed twin. The last four read view ids from the app's
 * generated R class when the class loads. The literals stay fixed if R is regenerated, while the
 * four R-backed fields follow it.
 */
package app.res;

public abstract class DrawableRes {
    public static int drawableUpA = 0x7f08021a;
    /**
     * Each twin is a separate field with its own literal; for example, UpA holds 0x7f08021a and
     * UpA0 holds 0x7f08046f.
     */
    public static int drawableUpA0 = 0x7f08046f;
    public static int drawableUpB = 0x7f08021b;
    public static int drawableUpB0 = 0x7f080470;
    public static int drawableUpC = 0x7f080223;
    public static int drawableUpC0 = 0x7f080471;
    public static int drawableUpD = 0x7f080226;
    public static int drawableUpD0 = 0x7f080475;
    public static int drawableUpE = 0x7f080232;
    public static int drawableUpE0 = 0x7f080477;
    public static int drawableUpF = 0x7f080248;
    public static int drawableUpF0 = 0x7f080478;
    public static int drawableUpG = 0x7f08024a;
    public static int drawableUpG0 = 0x7f080487;
    public static int drawableUpH = 0x7f080250;
    public static int drawableUpH0 = 0x7f080488;
    public static int drawableUpI = 0x7f080257;
    public static int drawableUpI0 = 0x7f08048a;
    public static int drawableUpJ = 0x7f0802b3;
    public static int drawableUpJ0 = 0x7f08048e;
    /**
     * The letters UpK through UpZ have no 0-suffixed twin, unlike UpA through UpJ.
     */
    public static int drawableUpK = 0x7f0802f3;
    public static int drawableUpL = 0x7f080316;
    public static int drawableUpM = 0x7f08031b;
    public static int drawableUpN = 0x7f08031c;
    public static int drawableUpO = 0x7f08032e;
    public static int drawableUpP = 0x7f080334;
    public static int drawableUpQ = 0x7f080344;
    public static int drawableUpR = 0x7f080345;
    public static int drawableUpS = 0x7f08034b;
    public static int drawableUpT = 0x7f08034d;
    public static int drawableUpU = 0x7f0803b2;
    public static int drawableUpV = 0x7f0803c3;
    public static int drawableUpW = 0x7f0803e2;
    public static int drawableUpX = 0x7f0803f8;
    public static int drawableUpY = 0x7f0803f9;
    public static int drawableUpZ = 0x7f0803fa;
    /**
     * Every Lo letter from A to Z has a 0-suffixed twin, and the twins' literals rise in the same
     * letter order.
     */
    public static int drawableLoA = 0x7f080065;
    public static int drawableLoA0 = 0x7f0803ff;
    public static int drawableLoB = 0x7f08006f;
    public static int drawableLoB0 = 0x7f080400;
    public static int drawableLoC = 0x7f080074;
    public static int drawableLoC0 = 0x7f08040b;
    public static int drawableLoD = 0x7f08007f;
    public static int drawableLoD0 = 0x7f080424;
    public static int drawableLoE = 0x7f080097;
    public static int drawableLoE0 = 0x7f080425;
    public static int drawableLoF = 0x7f0800ae;
    public static int drawableLoF0 = 0x7f080431;
    public static int drawableLoG = 0x7f080116;
    public static int drawableLoG0 = 0x7f080432;
    public static int drawableLoH = 0x7f080118;
    public static int drawableLoH0 = 0x7f080433;
    public static int drawableLoI = 0x7f080119;
    public static int drawableLoI0 = 0x7f080438;
    public static int drawableLoJ = 0x7f08011a;
    public static int drawableLoJ0 = 0x7f080439;
    public static int drawableLoK = 0x7f08011b;
    public static int drawableLoK0 = 0x7f08043d;
    public static int drawableLoL = 0x7f08011f;
    public static int drawableLoL0 = 0x7f08043e;
    public static int drawableLoM = 0x7f080127;
    public static int drawableLoM0 = 0x7f080441;
    public static int drawableLoN = 0x7f080138;
    public static int drawableLoN0 = 0x7f080442;
    public static int drawableLoO = 0x7f08018e;
    public static int drawableLoO0 = 0x7f080447;
    public static int drawableLoP = 0x7f0801ac;
    public static int drawableLoP0 = 0x7f080449;
    public static int drawableLoQ = 0x7f0801ad;
    public static int drawableLoQ0 = 0x7f08044a;
    public static int drawableLoR = 0x7f0801af;
    public static int drawableLoR0 = 0x7f08044b;
    public static int drawableLoS = 0x7f0801da;
    public static int drawableLoS0 = 0x7f08044f;
    public static int drawableLoT = 0x7f0801f7;
    public static int drawableLoT0 = 0x7f080456;
    public static int drawableLoU = 0x7f08020a;
    public static int drawableLoU0 = 0x7f080457;
    public static int drawableLoV = 0x7f08020b;
    public static int drawableLoV0 = 0x7f080458;
    public static int drawableLoW = 0x7f08020e;
    public static int drawableLoW0 = 0x7f08045c;
    public static int drawableLoX = 0x7f08020f;
    public static int drawableLoX0 = 0x7f08045d;
    public static int drawableLoY = 0x7f080210;
    public static int drawableLoY0 = 0x7f080460;
    public static int drawableLoZ = 0x7f080211;
    public static int drawableLoZ0 = 0x7f08046e;
    /** View ids in the Mine tab's app bar (MainMineAppBarBehavior), despite the holder's name. */
    public static int expandedIcon = com.obvitec.kaiwa.R.id.mine_cover_image;
    public static int collapsedIcon = com.obvitec.kaiwa.R.id.mine_avatar_image;
    public static int contentLayout = com.obvitec.kaiwa.R.id.mine_content_layout;
    /**
     * refreshIcon reads the same R.id table as the three fields above it, so all four are view ids
     * rather than drawables.
     */
    public static int refreshIcon = com.obvitec.kaiwa.R.id.mine_refresh_icon;
}
