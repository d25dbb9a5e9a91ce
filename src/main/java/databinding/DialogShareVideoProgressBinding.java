/*
 * Inflates the share progress dialog, whose root must be a FrameLayout, optionally into a parent.
 * Keeps its title, retry and cancel views, a QMUIProgressBar and a background view, each looked up
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

/** Binding of layout/dialog_share_video_progress. */
public final class DialogShareVideoProgressBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvDialogTitle;
    public final TextView tvDialogRetry;
    /**
     * tvDialogCancel is typed as a plain View despite its prefix, so TextView methods need a cast.
     */
    public final View tvDialogCancel;
    public final QMUIProgressBar progress;
    public final View background;

    private DialogShareVideoProgressBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.tvDialogTitle = rootView.findViewById(R.id.share_progress_title);
        this.tvDialogRetry = rootView.findViewById(R.id.share_progress_retry);
        this.tvDialogCancel = rootView.findViewById(R.id.share_progress_cancel);
        this.progress = rootView.findViewById(R.id.share_progress_bar);
        this.background = rootView.findViewById(R.id.share_progress_background);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogShareVideoProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, inflate returns parent itself. The FrameLayout cast then applies to
        // parent, so parent must be a FrameLayout, and the lookups search parent's whole tree.
        return new DialogShareVideoProgressBinding((FrameLayout) inflater.inflate(R.layout.dialog_share_video_progress, parent, attach));
    }
}
