package res;

import com.obvitec.kaiwa.R;

/** Strings of the country picker. */
public final class Strings {
    public static final int hot_countries = R.string.hot_countries;

    private Strings() {
    }
}
