/*
 * Inflates the contact-us layout, optionally into a parent. Keeps its close button, empty-state
 * layout and text, divider, and two separate RecyclerViews that callers fill on their own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/contact_us (the contact-us sheet: two channel grids). */
public final class ContactUsBinding implements ViewBinding {
    private final View rootView;
    public final View divider;
    public final View closeButton;
    public final View emptyLayout;
    public final TextView emptyText;
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;

    private ContactUsBinding(View rootView) {
        this.rootView = rootView;
        this.divider = rootView.findViewById(R.id.divider);
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.emptyLayout = rootView.findViewById(R.id.empty_layout);
        this.emptyText = rootView.findViewById(R.id.empty_text);
        this.firstRecyclerView = rootView.findViewById(R.id.first_recycler_view);
        this.secondRecyclerView = rootView.findViewById(R.id.second_recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true, LayoutInflater.inflate returns parent instead of the new layout.
        // rootView is then parent, and every lookup searches parent's whole tree. When attach is
        // false, parent only supplies LayoutParams.
        return new ContactUsBinding(inflater.inflate(R.layout.contact_us, parent, attach));
    }
}
