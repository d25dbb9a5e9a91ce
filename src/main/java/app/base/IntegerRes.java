package app.base;

import com.obvitec.kaiwa.R;

/** Menus of the shared screens: the browser's more menu. */
public final class IntegerRes {
    public static int browserMore = R.menu.browser_more;

    private IntegerRes() {
    }
}
