/*
 * Shows a rotating spinner as a pull-to-refresh header and drives the drawable's animation from
 * the refresh callbacks. Only onStartAnimator, onStateChanged and onFinish differ from the base
 * class.
 */
package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.ui.drawable.RotatingSpinnerDrawable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.blankj.utilcode.util.SizeUtils;

public final class MOJiLoadingRefreshHeader extends MOJiBaseRefreshHeader {

     /**
      * The same drawable is kept for the header's whole life, so start and stop act on the image
      * the view is showing.
      */
     private final RotatingSpinnerDrawable loadingDrawable;
     private final ImageView imageView;



    public MOJiLoadingRefreshHeader(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Mask bit 2 replaces the attribute set with null.
     */
    public /* synthetic */ MOJiLoadingRefreshHeader(Context context, AttributeSet mAttrs, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : mAttrs);
    }

    public MOJiLoadingRefreshHeader(Context context, AttributeSet mAttrs) {
        super(context, mAttrs);
        // The spinner is 20dp square, in a header at least 60dp tall.
        setGravity(Gravity.CENTER);

        this.loadingDrawable = new RotatingSpinnerDrawable();
        this.imageView = new ImageView(context);

        this.imageView.setImageDrawable(this.loadingDrawable);

        addView(imageView, SizeUtils.dp2px(20F), SizeUtils.dp2px(20F));
        setMinimumHeight(SizeUtils.dp2px(60.0F));


    }




    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

        // The spinner is started here and stopped only in onFinish.
        this.loadingDrawable.start();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the two pull states make the spinner visible. Every other state, Refreshing
        // included, leaves visibility as it is.
        if (newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh) {

            this.imageView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {

        // Stops and hides the spinner. It shows again when the next pull starts.
        this.loadingDrawable.stop();
        this.imageView.setVisibility(View.GONE);

        // Asks for 500ms before the header closes.
        return 500;


    }
}
