/*
 * Inflates the multi-level settings layout with no parent: a FrameLayout root holding one
 * ViewPager2.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvitec.kaiwa.R;

/** Binding of layout/fragment_multi_level_setting: the pager of a multi-level settings sheet. */
public final class FragmentMultiLevelSettingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewPager2 vp2MultiLevelSettingContainer;

    private FragmentMultiLevelSettingBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // This binding only finds the ViewPager2. It shows no page until the caller gives it an
        // adapter.
        this.vp2MultiLevelSettingContainer = rootView.findViewById(R.id.vp2_multi_level_setting_container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMultiLevelSettingBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_multi_level_setting, null, false);
        // The cast throws ClassCastException if the layout root stops being a FrameLayout.
        return new FragmentMultiLevelSettingBinding((FrameLayout) root);
    }
}
