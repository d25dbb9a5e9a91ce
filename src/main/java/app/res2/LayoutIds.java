/*
 * One public, non-final integer constant read by name.
 */
package app.res2;

public abstract class LayoutIds {

    public static int layoutMain = 2131428768;
}
