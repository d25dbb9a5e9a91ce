package loading;

import com.obvitec.kaiwa.R;

/** MoJiLoadingLayout's state images: no network, and nothing to show. */
public final class LoadingDrawableIds {
    public static int aren_ic_wn_wifi = R.drawable.ic_placeholder;
    public static int custom_loading_empty = R.drawable.ic_placeholder;

    private LoadingDrawableIds() {
    }
}
