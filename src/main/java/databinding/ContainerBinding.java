/*
 * Wraps a view that is already inflated and holds a MojiBrowserWebView and two ProgressBars. It
 * inflates nothing and looks each of the three up once.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.alvero.hcbase.widget.MojiBrowserWebView;
import com.obvitec.kaiwa.R;

/** Binding of layout/moji_web_view_container: the web view and its two progress bars. */
public final class ContainerBinding implements ViewBinding {
    private final View rootView;
    public final MojiBrowserWebView webView;
    public final ProgressBar progressBar;
    public final ProgressBar loadingProgressBar;

    private ContainerBinding(View rootView) {
        this.rootView = rootView;
        this.webView = rootView.findViewById(R.id.webView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.loadingProgressBar = rootView.findViewById(R.id.loadingProgressBar);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView can be any view whose subtree holds these ids; a missing id leaves the matching
     * field null.
     */
    public static ContainerBinding bind(View rootView) {
        return new ContainerBinding(rootView);
    }
}
