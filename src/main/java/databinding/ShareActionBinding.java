/*
 * Holds the icon and label of one share-sheet entry, found once in the inflated share_action
 * layout so an adapter can fill them for each row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/share_action (one entry of the share sheet). */
public final class ShareActionBinding implements ViewBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView label;

    private ShareActionBinding(View rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.share_action_icon);
        this.label = rootView.findViewById(R.id.share_action_label);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With attach true the inflater returns parent itself, so rootView becomes the parent and both
     * lookups search the parent's whole tree; attach false with a parent applies its layout params
     * without adding the view.
     */
    public static ShareActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ShareActionBinding(inflater.inflate(R.layout.share_action, parent, attach));
    }
}
