/*
 * Gives the loading view's layout id a name in package res.
 */
package res;

import com.obvitec.kaiwa.R;

/** Layout of MoJiLoadingLayout. */
public final class LayoutIds {
    public static int aren_view_loading = R.layout.aren_view_loading;

    private LayoutIds() {
    }
}
