package app.base;

import com.obvitec.kaiwa.R;

public final class Layouts {
    public static int mojiToolbar = R.layout.moji_toolbar;

    private Layouts() {
    }
}
