/*
 * Uses a centred 48dp boat image, loaded through Glide in a dark or light variant, as a
 * pull-to-refresh header at least 60dp tall. All other callbacks keep the base class defaults.
 */
package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import res.DrawableIds;

import app.config.ThemeManager;

import com.blankj.utilcode.util.SizeUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class MOJiBoatRefreshHeader  extends MOJiBaseRefreshHeader{

    private final ImageView imageView;
    public MOJiBoatRefreshHeader(Context context) {
        this(context, null);
    }

    /**
     * Mask bit 2 replaces the attribute set with null.
     */
    public /* synthetic */ MOJiBoatRefreshHeader(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public MOJiBoatRefreshHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setGravity(Gravity.CENTER);

        this.imageView = new ImageView(context);
        ImageView imageView = this.imageView;
        // The theme is read only once, here, so a later dark-mode switch leaves this header's
        // image unchanged.
        Glide.with(imageView).load(ThemeManager.instance.isDarkMode() ? DrawableIds.boat_refresh_dark : DrawableIds.boat_refresh_light).into(imageView);
        ImageView imageView1 = this.imageView;
        int dp = SizeUtils.dp2px(48.0f);
        addView((View) imageView1, dp, dp);
        setMinimumHeight(SizeUtils.dp2px(60.0f));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // onFinish hides the image. It shows again when the next pull starts.
        if (newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh) {

            imageView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {

        imageView.setVisibility(View.GONE);


        // Asks for 500ms before the header closes, and the image is already gone during that time.
        return 500;
    }
}
