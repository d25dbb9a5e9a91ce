/*
 * Custom toolbar row with a back icon and a title, inflated from its own layout into this
 * RelativeLayout. Every constructor runs initView, so the child views exist before any setter is
 * called.
 */
package com.zalveno.mojipayui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class MojiPayToolbar extends RelativeLayout {

    private ImageView backView;

    private TextView titleView;

    private View backContainerView;

    public MojiPayToolbar(Context context) {
        super(context);
        initView(context);
    }

    public MojiPayToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MojiPayToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(PayResourceIds.layout.layout_moji_pay_toolbar, this, true);
        // 16 dp of horizontal padding converted to pixels, e.g. 32 px at density 2.0; the int cast
        // truncates any fraction.
        int dp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                getResources().getDisplayMetrics()));
        setPadding(dp, 0, dp, 0);
        backView = (ImageView) findViewById(PayResourceIds.id.moji_toolbar_back);
        titleView = (TextView) findViewById(PayResourceIds.id.moji_toolbar_title);
        backContainerView = findViewById(PayResourceIds.id.backContainer);
        // Clicks on the wider back container are forwarded to the back icon, so the listener from
        // setBackOnclickListener handles both.
        backContainerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backView.performClick();
            }
        });
    }

    public void setBackOnclickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setToolbarBackIcon(@DrawableRes int drawableId) {
        backView.setImageResource(drawableId);
    }

    /**
     * Forces the title visible before setting its text.
     */
    public void setToolbarTitle(CharSequence text) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(text);
    }

    public void setToolbarTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }
}
