/*
 * Wraps a booklet row inflated elsewhere and resolves its header, title, fold icon, nested topic
 * list and divider once. bind does no inflating of its own.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/item_booklet: a foldable header over the booklet's topic list. */
public final class BookletItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View header;
    public final TextView titleText;
    public final ImageView foldIcon;
    public final RecyclerView topicList;
    public final View divider;

    private BookletItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.header = rootView.findViewById(R.id.booklet_header);
        this.titleText = rootView.findViewById(R.id.booklet_item_title);
        this.foldIcon = rootView.findViewById(R.id.booklet_fold_icon);
        this.topicList = rootView.findViewById(R.id.booklet_topic_list);
        this.divider = rootView.findViewById(R.id.booklet_divider);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view must be the row's LinearLayout root, or the cast throws. An id absent from the row
     * leaves its field null instead of failing here.
     */
    public static BookletItemBinding bind(View rootView) {
        return new BookletItemBinding((LinearLayout) rootView);
    }
}
