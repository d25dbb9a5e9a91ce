/*
 * Holds two public static int fields set from fixed literals; neither is final.
 */
package app.res;

public abstract class BoolRes {
    public static int boolLoA = 0x7f130002;
    public static int boolLoB = 0x7f130003;
}
