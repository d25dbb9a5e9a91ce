/*
 * Hand-written view binding for the login_tabs layout. inflate builds the view without a parent,
 * and the constructor looks up each child once by id, so callers use the public fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvitec.kaiwa.R;

/** Binding of layout/login_tabs: title, tab bar over a pager of pages, submit button. */
public final class LoginTabsBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleView;
    public final TextView subtitleText;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final TextView loginButton;

    private LoginTabsBinding(View root) {
        rootView = root;
        // An id missing from the layout leaves its field null rather than failing here.
        titleView = root.findViewById(R.id.login_tabs_title);
        subtitleText = root.findViewById(R.id.login_tabs_subtitle);
        tabLayout = root.findViewById(R.id.login_tabs_tabs);
        viewPager = root.findViewById(R.id.login_tabs_pager);
        loginButton = root.findViewById(R.id.login_tabs_submit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LoginTabsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout params are not resolved
        // against a container; the caller must add getRoot() itself.
        return new LoginTabsBinding(inflater.inflate(R.layout.login_tabs, null, false));
    }
}
