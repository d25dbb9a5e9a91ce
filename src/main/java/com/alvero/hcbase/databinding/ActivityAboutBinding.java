/*
 * Binding for the activity_about layout, whose root must be a LinearLayout holding the description
 * text; inflate builds it with no parent.
 */
package com.alvero.hcbase.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/activity_about. */
public final class ActivityAboutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvDescription;

    private ActivityAboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvDescription = rootView.findViewById(R.id.tv_description);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityAboutBinding((LinearLayout) inflater.inflate(R.layout.activity_about, null, false));
    }
}
