package appres;

import com.obvitec.kaiwa.R;

/** Strings of the app's own screens. */
public final class AppStrings {
    public static int recommends_title = R.string.mine_recommends_title;

    private AppStrings() {
    }
}
