/*
 * Binds the version-feature layout: its title, close button and feature list are found once on the
 * inflated LinearLayout root, and getRoot() returns that root already typed.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/version_feature: title, close button and the feature list. */
public final class VersionFeatureBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;

    private VersionFeatureBinding(LinearLayout root) {
        this.rootView = root;
        this.titleView = root.findViewById(R.id.version_feature_title);
        this.closeButton = root.findViewById(R.id.version_feature_close);
        this.recyclerView = root.findViewById(R.id.version_feature_list);
    }

    /**
     * Narrows the ViewBinding return type, so callers get LinearLayout methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VersionFeatureBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root element to be a LinearLayout, or it throws
        // ClassCastException; with no parent, the root's XML layout params are not applied.
        return new VersionFeatureBinding((LinearLayout) inflater.inflate(R.layout.version_feature, null, false));
    }
}
