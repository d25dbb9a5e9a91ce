package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.ui.drawable.RotatingSpinnerDrawable;

import x6.f_2;

import y6.b_2;

import display.DisplayUtils;

public final class MOJiLoadingRefreshHeader extends MOJiBaseRefreshHeader {

     private final RotatingSpinnerDrawable loadingDrawable;
     private final ImageView imageView;



    public MOJiLoadingRefreshHeader(Context context) {
        this(context, (AttributeSet) null);
    }

    public /* synthetic */ MOJiLoadingRefreshHeader(Context context, AttributeSet mAttrs, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : mAttrs);
    }

    public MOJiLoadingRefreshHeader(Context context, AttributeSet mAttrs) {
        super(context, mAttrs);
        // 17 is Gravity.CENTER. The spinner is 20dp square, in a header at least 60dp tall.
        setGravity(17);

        this.loadingDrawable = new RotatingSpinnerDrawable();
        this.imageView = new ImageView(context);

        this.imageView.setImageDrawable(this.loadingDrawable);

        addView(imageView, DisplayUtils.dp(20F), DisplayUtils.dp(20F));
        setMinimumHeight(DisplayUtils.dp(60.0F));


    }




    @Override
    public void d(f_2 refreshLayout, int height, int maxDragHeight) {

        // The spinner is started here and stopped only in f.
        this.loadingDrawable.start();
    }

    @Override
    public void e(f_2 refreshLayout, b_2 oldState, b_2 newState) {
        if (newState == b_2.h || newState == b_2.i) {

            this.imageView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int f(f_2 refreshLayout, boolean success) {

        // Stops and hides the spinner. It shows again only when the state moves to b_2.h or b_2.i.
        this.loadingDrawable.stop();
        this.imageView.setVisibility(View.GONE);

        return 500;


    }
}
