package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import res.DrawableIds;

import app.config.ThemeManager;

import display.DisplayUtils;

import x6.f_2;

import y6.b_2;

public final class MOJiBoatRefreshHeader  extends MOJiBaseRefreshHeader{

    private final ImageView imageView;
    public MOJiBoatRefreshHeader(Context context) {
        this(context, null);
    }

    public /* synthetic */ MOJiBoatRefreshHeader(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public MOJiBoatRefreshHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // 17 is Gravity.CENTER.
        setGravity(17);

        this.imageView = new ImageView(context);
        ImageView imageView = this.imageView;
        // The dark or light image is picked once, here. A later theme change does not swap it.
        Glide.with(imageView).load(ThemeManager.instance.isDarkMode() ? DrawableIds.boat_refresh_dark : DrawableIds.boat_refresh_light).into(imageView);
        ImageView imageView1 = this.imageView;
        // The image is 48dp square, in a header at least 60dp tall.
        int dp = DisplayUtils.dp(48.0f);
        addView((View) imageView1, dp, dp);
        setMinimumHeight(DisplayUtils.dp(60.0f));
    }

    @Override
    public void e(f_2 refreshLayout, b_2 oldState, b_2 newState) {
        // f hides the image. It shows again only when the state moves to b_2.h or b_2.i.
        if (newState == b_2.h || newState == b_2.i) {

            imageView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int f(f_2 refreshLayout, boolean success) {

        imageView.setVisibility(View.GONE);


        return 500;
    }
}
