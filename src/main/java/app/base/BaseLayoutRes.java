/*
 * Static fields copied from the app's R, one layout id for each kind of About row.
 */
package app.base;

import com.obvitec.kaiwa.R;

/** The About list's row layouts. */
public final class BaseLayoutRes {
    public static int aboutItem = R.layout.about_item;
    public static int aboutButton = R.layout.about_button;
    public static int aboutSpace = R.layout.about_space;

    private BaseLayoutRes() {
    }
}
