/*
 * Inflates the splash layout with no parent; its root must be a LinearLayout. Exposes the title
 * and slogan text views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView slogan;

    private ActivitySplashBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.splash_title);
        this.slogan = rootView.findViewById(R.id.splash_slogan);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        // The cast throws ClassCastException if the layout's root element becomes another view
        // type, and getRoot's return type depends on it.
        return new ActivitySplashBinding((LinearLayout) root);
    }
}
