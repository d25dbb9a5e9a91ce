/*
 * Static tables of attribute resource ids and index values, all held in mutable static fields so
 * other code can read or reassign them. The numbered index fields run from 1 to 36, which fits
 * inside the 37-entry styleableAttrs array, whose valid positions are 0 to 36.
 */
package app.res3;

public abstract class AttrIds {
    /**
     * Each index name ends in the number it holds, e.g. attrIndex12 holds 12; they are declared in
     * string sort order, so attrIndex10 comes right after attrIndex1.
     */
    public static int attrIndex1 = 1;
    public static int attrIndex10 = 10;
    public static int attrIndex11 = 11;
    public static int attrIndex12 = 12;
    public static int attrIndex13 = 13;
    public static int attrIndex14 = 14;
    public static int attrIndex15 = 15;
    public static int attrIndex16 = 16;
    public static int attrIndex17 = 17;
    public static int attrIndex18 = 18;
    public static int attrIndex19 = 19;
    public static int attrIndex2 = 2;
    public static int attrIndex20 = 20;
    public static int attrIndex21 = 21;
    public static int attrIndex22 = 22;
    public static int attrIndex23 = 23;
    public static int attrIndex24 = 24;
    public static int attrIndex25 = 25;
    public static int attrIndex26 = 26;
    public static int attrIndex27 = 27;
    public static int attrIndex28 = 28;
    public static int attrIndex29 = 29;
    public static int attrIndex3 = 3;
    public static int attrIndex30 = 30;
    public static int attrIndex31 = 31;
    public static int attrIndex32 = 32;
    public static int attrIndex33 = 33;
    public static int attrIndex34 = 34;
    public static int attrIndex35 = 35;
    public static int attrIndex36 = 36;
    public static int attrIndex4 = 4;
    public static int attrIndex5 = 5;
    public static int attrIndex6 = 6;
    public static int attrIndex7 = 7;
    public static int attrIndex8 = 8;
    public static int attrIndex9 = 9;
    /**
     * Holds the same value as attrIndex1.
     */
    public static int attrIndexDefault = 1;
    /**
     * Neither field has an initializer, so both start at Java's default int value of zero.
     */
    public static int attrIndexNone;
    public static int attrIndexUnset;
    /**
     * Two-entry array of attribute ids.
     */
    public static int[] pairAttrs = {2130903701, 2130903702};
    public static int[] styleableAttrs = {
            16842986, 16842987, 2130904462, 2130904464, 2130904465, 2130904466, 2130904473, 2130904474,
            2130904475, 2130904476, 2130904477, 2130904478, 2130904479, 2130904482, 2130904483, 2130904484, 2130904485,
            2130904486, 2130904487, 2130904488, 2130904489, 2130904490, 2130904491, 2130904493, 2130904494, 2130904495,
            2130904496, 2130904497, 2130904498, 2130904499, 2130904500, 2130904501, 2130904502, 2130904503, 2130904504,
            2130904505, 2130904506
    };
}
