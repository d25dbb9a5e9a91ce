/*
 * Public static integer fields and integer arrays with no methods, read directly by name from
 * other code. None of them is final, so any code can reassign a field or overwrite an array
 * element, and every reader sees the change.
 */
package app.attrs;

public abstract class StyleableIds {

    /**
     * Has no initializer, so it holds the default value 0.
     */
    public static int unusedId;
    public static int attrTypeTwo = 2;
    public static int attrTypeThree = 3;
    public static int attrTypeFour = 4;
    public static int attrTypeFive = 5;
    public static int attrTypeSix = 6;

    /**
     * Each array lists its values in ascending order. The first value here also appears in
     * attrsGroupE, and attrsGroupN repeats the first value of attrsGroupM.
     */
    public static int[] attrsGroupA = new int[]{
            16843173,
            16843551,
            16844359,
            2130903105,
            2130903624
    };

    public static int[] attrsGroupB = new int[]{
            2130903512,
            2130903513,
            2130903514,
            2130903515,
            2130903516,
            2130903517,
            2130903518
    };

    public static int[] attrsGroupC = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903509,
            2130903519,
            2130903520,
            2130903521,
            2130904703
    };

    public static int[] attrsGroupD = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static int[] attrsGroupE = new int[]{
            16843173,
            16844052
    };

    public static int[] attrsGroupF = new int[]{
            2130904736,
            2130904737,
            2130904738,
            2130904739,
            2130904740,
            2130904741,
            2130904742
    };

    public static int[] attrsGroupM = new int[]{
            16842948,
            16842987,
            16842993,
            2130903477,
            2130903478,
            2130903479,
            2130903480,
            2130903481,
            2130903633,
            2130904385,
            2130904450,
            2130904520
    };

    public static int[] attrsGroupN = new int[]{
            16842948
    };
}
