/*
 * Seven public, non-final integer constants with consecutive values, read by name.
 */
package app.res2;

public abstract class StringIds {

    public static int stringA = 2131755889;
    public static int stringB = 2131755890;
    public static int stringC = 2131755891;
    public static int stringD = 2131755892;
    public static int stringE = 2131755893;
    public static int stringF = 2131755894;
    public static int stringG = 2131755895;
}
