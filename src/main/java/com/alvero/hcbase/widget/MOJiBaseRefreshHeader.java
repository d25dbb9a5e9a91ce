package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import x6.d_2;
import x6.e_2;
import x6.f_2;

import y6.b_2;
import y6.c_2;

/**
 * Base header that gives an empty or fixed answer to every d_2 method, so subclasses override only
 * what they use.
 */
public abstract class MOJiBaseRefreshHeader  extends LinearLayout implements d_2 {
    public MOJiBaseRefreshHeader(Context context) {this(context, null);}

    /**
     * Mask bit 2 replaces attrs with null.
     */
    public /* synthetic */ MOJiBaseRefreshHeader(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public MOJiBaseRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void b(float percent, int offset, int height) {

    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void d(f_2 refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void e(f_2 refreshLayout, b_2 oldState, b_2 newState) {
    }

    /**
     * The base returns 0 here; both subclasses return 500.
     */
    @Override
    public int f(f_2 refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void g(f_2 refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public c_2 getSpinnerStyle() {
        c_2 translate = c_2.d;
        return translate;
    }

    /**
     * The header is its own view.
     */
    @Override
    public MOJiBaseRefreshHeader getView() {
        return this;
    }

    @Override
    public void h(e_2 kernel, int height, int maxDragHeight) {
    }

    @Override
    public void i(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {
    }
}
