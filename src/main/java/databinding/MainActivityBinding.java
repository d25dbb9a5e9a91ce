/*
 * Inflates the main screen with no parent: a LinearLayout root holding a FrameLayout for tab
 * content and a MainBottomTabView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.widget.MainBottomTabView;

/** Binding of layout/main_activity: the tab content above the bottom tab bar. */
public final class MainActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout fragmentContainer;
    public final MainBottomTabView tabBar;

    private MainActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Fragment transactions that target R.id.fragment_container find it only after getRoot()
        // is in the activity's view hierarchy.
        this.fragmentContainer = rootView.findViewById(R.id.fragment_container);
        this.tabBar = rootView.findViewById(R.id.tab_bar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.main_activity, null, false);
        // The cast throws ClassCastException if the layout root stops being a LinearLayout, and
        // getRoot's return type relies on it.
        return new MainActivityBinding((LinearLayout) root);
    }
}
