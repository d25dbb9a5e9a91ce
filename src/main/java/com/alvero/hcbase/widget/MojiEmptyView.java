/*
 * A centred LinearLayout that inflates an empty-state layout into itself and hands out its image
 * and title views, so callers can set the picture and the message.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.DrawableRes;
import app.base.LayoutRes;

public class MojiEmptyView extends LinearLayout {
    private ImageView imageView;
    private TextView titleView;

    public MojiEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public MojiEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MojiEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Context context;

    /**
     * Every constructor calls this right after super, so both child views are looked up before
     * construction ends. The getters return null if the inflated layout lacks either id.
     */
    private void initView(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);

        // 加载布局
        LayoutInflater.from(context).inflate(LayoutRes.moji_empty_view, this, true);

        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // is why findViewById on this view can find them.
        titleView = findViewById(DrawableRes.empty_title);
        imageView = findViewById(DrawableRes.empty_image);
    }


    public ImageView getEmptyImageView() {
        return imageView;
    }

    public TextView getEmptyViewTitleView() {
        return titleView;
    }


}
