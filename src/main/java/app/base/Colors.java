package app.base;

import com.obvitec.kaiwa.R;

public final class Colors {
    public static int toolbarSubText = R.color.toolbar_sub_text;

    private Colors() {
    }
}
