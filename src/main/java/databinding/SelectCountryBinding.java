/*
 * Wraps the inflated country-picker layout and finds its toolbar, list, side index bar and letter
 * view once, so callers use fields instead of repeated findViewById calls. inflate() is the only
 * way to build one, and getRoot() returns the inflated view to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvero.hcbase.widget.MojiToolbar;
import com.alvero.hcbase.widget.SideBar;
import com.obvitec.kaiwa.R;

/** Binding of layout/select_country (the country picker). */
public final class SelectCountryBinding implements ViewBinding {
    private final View rootView;
    public final MojiToolbar toolbar;
    public final RecyclerView recyclerView;
    public final SideBar sideBar;
    public final TextView letterTextView;

    /**
     * Each lookup returns null if the layout has no view with that id, and nothing here checks, so
     * a missing view shows up at its first use.
     */
    private SelectCountryBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.country_toolbar);
        this.recyclerView = rootView.findViewById(R.id.country_list);
        this.sideBar = rootView.findViewById(R.id.country_side_bar);
        this.letterTextView = rootView.findViewById(R.id.country_letter);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SelectCountryBinding inflate(LayoutInflater inflater) {
        // With no parent, the root element's XML layout params are not applied until the view is
        // added to a container.
        return new SelectCountryBinding(inflater.inflate(R.layout.select_country, null, false));
    }
}
