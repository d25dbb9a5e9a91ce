/*
 * Three public, non-final integer constants read by name.
 */
package app.res2;

public abstract class DrawableIds {

    public static int drawableA = 2131231635;
    public static int drawableB = 2131231637;
    public static int drawableC = 2131231638;
}
