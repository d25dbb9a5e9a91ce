/*
 * Serves as a SmartRefreshLayout header that is itself a LinearLayout and returns itself from
 * getView, so a subclass can add child views and override only the callbacks it needs. By default
 * the header moves with the content, asks for no close delay, refuses horizontal drag and declines
 * autoOpen.
 */
package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Base header that gives an empty or fixed answer to every RefreshHeader method, so subclasses override only
 * what they use.
 */
public abstract class MOJiBaseRefreshHeader  extends LinearLayout implements RefreshHeader {
    public MOJiBaseRefreshHeader(Context context) {this(context, null);}

    /**
     * Mask bit 2 replaces attrs with null, giving the same result as the one-argument constructor.
     */
    public /* synthetic */ MOJiBaseRefreshHeader(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public MOJiBaseRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /**
     * Returns 0, so no delay is requested before the header closes. MOJiBoatRefreshHeader and
     * MOJiLoadingRefreshHeader return 500 instead.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /**
     * Translate moves the header along with the pulled content instead of leaving it fixed behind
     * it.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public MOJiBaseRefreshHeader getView() {
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
