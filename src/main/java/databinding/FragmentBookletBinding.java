/*
 * Inflates the booklet tab layout, whose root must be a ConstraintLayout, optionally into a
 * parent. Keeps its title, a container view and the RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/fragment_booklet: the tab's title above the list of booklets. */
public final class FragmentBookletBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;
    public final View container;
    public final RecyclerView recyclerView;

    private FragmentBookletBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.booklet_title);
        this.container = rootView.findViewById(R.id.booklet_container);
        this.recyclerView = rootView.findViewById(R.id.booklet_list);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBookletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent rather than the inflated
        // ConstraintLayout. The cast below then needs parent itself to be a ConstraintLayout, and
        // the lookups search all of parent.
        View root = inflater.inflate(R.layout.fragment_booklet, parent, attachToParent);
        return new FragmentBookletBinding((ConstraintLayout) root);
    }
}
