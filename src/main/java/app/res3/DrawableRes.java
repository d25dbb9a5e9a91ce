/*
 * Exposes one drawable resource id through a mutable static field.
 */
package app.res3;

public abstract class DrawableRes {
    public static int iconRes = 2131231640;
}
