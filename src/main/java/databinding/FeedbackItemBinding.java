/*
 * Wraps a row that is already inflated and looks up its image and two text views once; it inflates
 * nothing itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/item_feedback (one contact channel: icon, title, tips). */
public final class FeedbackItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvTips;

    private FeedbackItemBinding(View rootView) {
        this.rootView = rootView;
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvTips = rootView.findViewById(R.id.tv_tips);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call builds a new binding and repeats the three lookups. A holder that keeps one
     * binding per row avoids searching the tree again.
     */
    public static FeedbackItemBinding bind(View rootView) {
        return new FeedbackItemBinding(rootView);
    }
}
