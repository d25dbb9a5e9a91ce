/*
 * Binding for the activity_moji_share_video layout. inflate builds it with no parent, and the
 * constructor resolves by id the VideoView and three plain views: the play icon, the preview and
 * the mask.
 */
package com.alvero.hcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/activity_moji_share_video (video over its preview, share sheet below). */
public final class ActivityMojiShareVideoBinding implements ViewBinding {
    private final View rootView;
    public final VideoView videoView;
    public final View ivPlay;
    public final View ivPreview;
    public final View flVideoMask;

    private ActivityMojiShareVideoBinding(View rootView) {
        this.rootView = rootView;
        // Only videoView has a specific type; the other three are plain View fields, so those
        // layout nodes may be any view class.
        this.videoView = rootView.findViewById(R.id.share_video_view);
        this.ivPlay = rootView.findViewById(R.id.share_video_play);
        this.ivPreview = rootView.findViewById(R.id.share_video_preview);
        this.flVideoMask = rootView.findViewById(R.id.share_video_mask);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMojiShareVideoBinding inflate(LayoutInflater inflater) {
        return new ActivityMojiShareVideoBinding(inflater.inflate(R.layout.activity_moji_share_video, null, false));
    }
}
