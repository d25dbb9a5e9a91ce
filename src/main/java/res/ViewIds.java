/*
 * Names the progress bar, the state view and the message view found inside the aren_view_loading
 * layout.
 */
package res;

import com.obvitec.kaiwa.R;

/** View ids of MoJiLoadingLayout's layout. */
public final class ViewIds {
    public static int aren_view_loading_progressbar = R.id.aren_view_loading_progressbar;
    public static int aren_view_loading_state = R.id.aren_view_loading_state;
    public static int aren_view_msg = R.id.aren_view_msg;

    private ViewIds() {
    }
}
