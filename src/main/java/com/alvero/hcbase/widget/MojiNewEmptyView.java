/*
 * A scrollable empty state that inflates its own layout and exposes the image, title and refresh
 * views. A refresh click runs whatever Runnable is stored at click time. Calling getRefreshView or
 * setRefreshCallBack makes the refresh view visible.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.DrawableRes;
import app.base.LayoutRes;

public class MojiNewEmptyView extends NestedScrollView {
    private ImageView emptyImageView;
    private TextView titleView;
    private TextView refreshView;

    public MojiNewEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public MojiNewEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MojiNewEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Context context;

    /**
     * Runs from every constructor after super, so the three views are bound before the caller gets
     * the object.
     */
    private void initView(Context context) {
        this.context = context;

        // 加载布局
        LayoutInflater.from(context).inflate(LayoutRes.moji_new_empty_view, this, true);

        titleView = findViewById(DrawableRes.empty_title);
        emptyImageView = findViewById(DrawableRes.empty_image);
        refreshView = findViewById(DrawableRes.empty_refresh);
    }


    public ImageView getEmptyImageView() {
        return emptyImageView;
    }

    public TextView getEmptyViewTitleView() {
        return titleView;
    }

    /**
     * The getter also forces the refresh view visible, so merely fetching it to style it shows it.
     * It needs the layout to contain the refresh id.
     */
    public TextView getRefreshView() {
        refreshView.setVisibility(VISIBLE);
        return refreshView;
    }

    private Runnable refreshCallback;
    /**
     * The callback is stored before the null check, so it is kept even when the layout has no
     * refresh view.
     */
    public void setRefreshCallBack(Runnable refreshCallback) {
        this.refreshCallback = refreshCallback;
        if (refreshView == null) return;
        refreshView.setVisibility(VISIBLE);
        // The listener reads the field on each click, so a later call only swaps the Runnable. A
        // null callback leaves the view visible but inert.
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MojiNewEmptyView.this.refreshCallback != null) {
                    MojiNewEmptyView.this.refreshCallback.run();
                }
            }
        });
    }
}
