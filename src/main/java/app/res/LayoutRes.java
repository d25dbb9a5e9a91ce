/*
 * Holds public static int fields that are not final. The letter-named fields are set from fixed
 * literals, and six fields read the app's generated R layout table when the class loads: list
 * items, the about header and the privilege card.
 */
package app.res;

public abstract class LayoutRes {
    public static int layoutUpA = 0x7f0b02e4;
    public static int layoutUpB = 0x7f0b02f1;
    /**
     * From LoA to LoZ the literals rise in letter order, and only two Up entries come before them.
     */
    public static int layoutLoA = 0x7f0b001e;
    public static int layoutLoB = 0x7f0b0022;
    public static int layoutLoC = 0x7f0b0025;
    public static int layoutLoD = 0x7f0b0028;
    public static int layoutLoE = 0x7f0b002b;
    public static int layoutLoF = 0x7f0b0164;
    public static int layoutLoG = 0x7f0b0176;
    public static int layoutLoH = 0x7f0b0181;
    public static int layoutLoI = 0x7f0b018b;
    public static int layoutLoJ = 0x7f0b02c4;
    public static int layoutLoK = 0x7f0b02c5;
    public static int layoutLoL = 0x7f0b02cb;
    public static int layoutLoM = 0x7f0b02cc;
    public static int layoutLoN = 0x7f0b02cf;
    public static int layoutLoO = 0x7f0b02d0;
    public static int layoutLoP = 0x7f0b02d1;
    public static int layoutLoQ = 0x7f0b02d2;
    public static int layoutLoR = 0x7f0b02d7;
    public static int layoutLoS = 0x7f0b02d8;
    public static int layoutLoT = 0x7f0b02d9;
    public static int layoutLoU = 0x7f0b02da;
    public static int layoutLoV = 0x7f0b02dd;
    public static int layoutLoW = 0x7f0b02de;
    public static int layoutLoX = 0x7f0b02df;
    public static int layoutLoY = 0x7f0b02e0;
    public static int layoutLoZ = 0x7f0b02e2;
    /**
     * These fields keep the snake-case names of the R layouts they read, except aboutHeader, which
     * is camel-cased.
     */
    public static int item_booklet = com.obvitec.kaiwa.R.layout.item_booklet;
    public static int item_booklet_topic = com.obvitec.kaiwa.R.layout.item_booklet_topic;
    public static int aboutHeader = com.obvitec.kaiwa.R.layout.about_header;
    public static int item_scene = com.obvitec.kaiwa.R.layout.item_scene;
    public static int item_recommend = com.obvitec.kaiwa.R.layout.item_recommend;
    public static int item_privilege_card = com.obvitec.kaiwa.R.layout.item_privilege_card;
}
