package baseres;

import com.obvitec.kaiwa.R;

/** Strings of the base module read by this app's login page. */
public final class BaseStringIds {
    public static final int subset_login_warning = R.string.subset_login_warning;

    private BaseStringIds() {
    }
}
