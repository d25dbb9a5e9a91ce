/*
 * Gives access to one icon row's ImageView. It either inflates the row itself or binds to a view
 * inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/icon_item (one sign-in icon). */
public final class IconItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivIcon;

    private IconItemBinding(View rootView) {
        this.rootView = rootView;
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IconItemBinding inflate(LayoutInflater inflater) {
        // inflate passes a parentless inflation on to bind, so both entry points run the same
        // single lookup.
        return bind(inflater.inflate(R.layout.icon_item, null, false));
    }

    public static IconItemBinding bind(View rootView) {
        return new IconItemBinding(rootView);
    }
}
