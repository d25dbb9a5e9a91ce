/*
 * Inflates a layout whose root element is the MojiRefreshLoadLayout itself. As a result, the
 * binding's root and its single named field are one object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.alvero.hcbase.widget.MojiRefreshLoadLayout;
import com.obvitec.kaiwa.R;

/** Binding of layout/activity_recommends: one refreshable list. */
public final class ActivityRecommendsBinding implements ViewBinding {
    private final MojiRefreshLoadLayout rootView;
    public final MojiRefreshLoadLayout refreshLayout;

    private ActivityRecommendsBinding(MojiRefreshLoadLayout rootView) {
        this.rootView = rootView;
        this.refreshLayout = rootView;
    }

    @Override
    public MojiRefreshLoadLayout getRoot() {
        return rootView;
    }

    public static ActivityRecommendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the inflater build LayoutParams from
        // parent. It still returns the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_recommends, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityRecommendsBinding((MojiRefreshLoadLayout) root);
    }
}
