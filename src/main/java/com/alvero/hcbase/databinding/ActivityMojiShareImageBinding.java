/*
 * Binding for the activity_moji_share_image layout, exposing only its root and the group found by
 * share_image_container; inflate builds it detached from any parent.
 */
package com.alvero.hcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/activity_moji_share_image (preview above, share sheet in flShareContainer). */
public final class ActivityMojiShareImageBinding implements ViewBinding {
    private final View rootView;
    /**
     * Typed as ViewGroup so that views can be added to it; a non-group view under that id fails on
     * assignment.
     */
    public final ViewGroup flContainer;

    private ActivityMojiShareImageBinding(View rootView) {
        this.rootView = rootView;
        this.flContainer = rootView.findViewById(R.id.share_image_container);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMojiShareImageBinding inflate(LayoutInflater inflater) {
        return new ActivityMojiShareImageBinding(inflater.inflate(R.layout.activity_moji_share_image, null, false));
    }
}
