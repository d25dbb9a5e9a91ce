/*
 * Exposes one string resource id through a mutable static field.
 */
package app.res3;

public abstract class StringRes {
    public static int titleRes = 2131755888;
}
