/*
 * Inflates the booklet content screen and looks up its toolbar and sentence list once, so callers
 * read them as fields instead of searching the view tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvero.hcbase.widget.MojiToolbar;
import com.obvitec.kaiwa.R;

/** Binding of layout/activity_booklet_content: toolbar over the topic's sentences. */
public final class ActivityBookletContentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MojiToolbar toolbar;
    public final RecyclerView recyclerView;

    private ActivityBookletContentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.booklet_content_toolbar);
        this.recyclerView = rootView.findViewById(R.id.booklet_content_list);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBookletContentBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are dropped. The cast throws if
        // the layout's root is not a LinearLayout, and a missing id leaves its field null.
        View root = inflater.inflate(R.layout.activity_booklet_content, null, false);
        return new ActivityBookletContentBinding((LinearLayout) root);
    }
}
