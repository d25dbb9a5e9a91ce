package com.zalveno.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import x6.e_2;
import x6.f_2;

/**
 * Load-more footer: a spinner, a spacer and a text, placed side by side by the default horizontal
 * LinearLayout.
 */
public class LoadMoreFooterView extends LinearLayout implements x6.c_2 {
    protected boolean noMoreData;
    protected String loadingText;
    protected String releaseText;
    protected String completeText;
    protected String idleText;
    private TextView footerTextView;
    private t6.b_2 spinner;
    private ImageView spinnerView;
    protected String failText;
    protected String successText;
    protected String noMoreText;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.noMoreData = false;
        setGravity(Gravity.CENTER);
        this.footerTextView = new TextView(context);
        this.spinner = new t6.b_2();
        this.spinnerView = new ImageView(context);
        this.spinnerView.setImageDrawable(this.spinner);
        // All state texts are read once here, so later resource changes are not picked up.
        this.idleText = getResources().getString(j4.a_2.e);
        this.releaseText = getResources().getString(j4.a_2.g);
        this.loadingText = getResources().getString(j4.a_2.c);
        this.completeText = getResources().getString(j4.a_2.f);
        this.successText = getResources().getString(j4.a_2.b);
        this.failText = getResources().getString(j4.a_2.a);
        this.noMoreText = getResources().getString(j4.a_2.d);
        addView(spinnerView, C6.b_2.c(20.0F), C6.b_2.c(20.0F));
        addView(new Space(context), C6.b_2.c(20.0F), C6.b_2.c(20.0F));
        addView(footerTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMinimumHeight(C6.b_2.c(60.0F));
    }

    @Override
    public boolean a(boolean noMoreData) {
        // The texts and spinner change only when the flag flips. It returns true either way.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                footerTextView.setText(noMoreText);
                spinnerView.setVisibility(GONE);
            } else {
                footerTextView.setText(idleText);
                spinnerView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void i(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void b(float percent, int offset, int height) {

    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void d(f_2 layout, int height, int maxDragHeight) {
        spinner.start();
    }

    @Override
    public void e(f_2 layout, y6.b_2 oldState, y6.b_2 newState) {
        // While noMoreData is set, state changes leave the no-more text in place.
        if (noMoreData) return;
        switch (newState) {
            case t:
            case r:
                footerTextView.setText(loadingText);
                break;
            case h:
                // Falls through to j, so h also sets the idle text after showing the spinner.
                spinnerView.setVisibility(VISIBLE);
            case j:
                footerTextView.setText(idleText);
                break;
            case s:
                footerTextView.setText(completeText);
                break;
            case n:
                footerTextView.setText(releaseText);
                break;
        }
    }

    @Override
    public int f(f_2 layout, boolean success) {
        // The spinner is always stopped and hidden. 500 is returned only when more data can load,
        // otherwise 0.
        spinner.stop();
        spinnerView.setVisibility(GONE);
        if (!noMoreData) {
            footerTextView.setText(success ? successText : failText);
            return 500;
        }
        return 0;
    }

    @Override
    public void h(e_2 kernel, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override public void setPrimaryColors(int ... colors) {}

    public TextView getFooterTextView() {
        return footerTextView;
    }

    @Override
    public void g(f_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public y6.c_2 getSpinnerStyle() {
        return y6.c_2.d;
    }

    @Override
    public View getView() {
        return this;
    }
}
