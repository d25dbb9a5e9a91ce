/*
 * Status footer for SmartRefreshLayout's load-more gesture, shown as a row with a spinner, a 20 dp
 * gap and a text label. The layout drives it. onStartAnimator starts the spinner, onStateChanged
 * picks the label for each RefreshState, and onFinish stops and hides the spinner, shows a success
 * or failure label and asks for a 500 ms pause. Once setNoMoreData(true) is called, state changes
 * are ignored and the label stays on the no-more text until it is reset with false.
 */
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

import app.ui.drawable.RotatingSpinnerDrawable;

import com.obvitec.kaiwa.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class LoadMoreFooterView extends LinearLayout implements RefreshFooter {
    /**
     * When true, onStateChanged returns at once and onFinish returns 0 without changing the label.
     */
    protected boolean noMoreData;
    protected String loadingText;
    protected String releaseText;
    protected String completeText;
    protected String idleText;
    private TextView footerTextView;
    private RotatingSpinnerDrawable spinner;
    private ImageView spinnerView;
    protected String failText;
    protected String successText;
    protected String noMoreText;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Starting at false means a first setNoMoreData(false) changes nothing, so the label stays
        // empty until a state change sets it.
        this.noMoreData = false;
        // LinearLayout is horizontal by default, so the children sit side by side, centred.
        setGravity(Gravity.CENTER);
        this.footerTextView = new TextView(context);
        this.spinner = new RotatingSpinnerDrawable();
        this.spinnerView = new ImageView(context);
        this.spinnerView.setImageDrawable(this.spinner);
        this.idleText = getResources().getString(R.string.mine_footer_pulling);
        this.releaseText = getResources().getString(R.string.mine_footer_release);
        this.loadingText = getResources().getString(R.string.mine_footer_loading);
        this.completeText = getResources().getString(R.string.mine_footer_refreshing);
        this.successText = getResources().getString(R.string.mine_footer_finish);
        this.failText = getResources().getString(R.string.mine_footer_failed);
        this.noMoreText = getResources().getString(R.string.mine_footer_nothing);
        // The order of the addView calls fixes the left-to-right order: spinner, spacer, then
        // text.
        addView(spinnerView, SmartUtil.dp2px(20.0F), SmartUtil.dp2px(20.0F));
        addView(new Space(context), SmartUtil.dp2px(20.0F), SmartUtil.dp2px(20.0F));
        addView(footerTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMinimumHeight(SmartUtil.dp2px(60.0F));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on an actual change, so repeated calls with the same value are no-ops. It
        // always returns true.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                footerTextView.setText(noMoreText);
                // The spinner is hidden here but not stopped; onFinish stops it.
                spinnerView.setVisibility(GONE);
            } else {
                footerTextView.setText(idleText);
                spinnerView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Starting here pairs with spinner.stop() in onFinish.
        spinner.start();
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) return;
        switch (newState) {
            // Both loading states share the loading label.
            case Loading:
            case LoadReleased:
                footerTextView.setText(loadingText);
                break;
            case None:
                // Falls through to PullUpToLoad, so None also sets the idle text after showing the spinner.
                spinnerView.setVisibility(VISIBLE);
            case PullUpToLoad:
                footerTextView.setText(idleText);
                break;
            case Refreshing:
                footerTextView.setText(completeText);
                break;
            case ReleaseToLoad:
                footerTextView.setText(releaseText);
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The spinner becomes visible again only through setNoMoreData(false) or the None state.
        spinner.stop();
        spinnerView.setVisibility(GONE);
        if (!noMoreData) {
            footerTextView.setText(success ? successText : failText);
            // SmartRefreshLayout waits this many milliseconds before closing the footer, which
            // keeps the result label on screen.
            return 500;
        }
        // With no more data there is no result label to show, so the footer may close at once.
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override public void setPrimaryColors(int ... colors) {}

    public TextView getFooterTextView() {
        return footerTextView;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move together with the content during the drag.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Returning false declines the layout's request to open the footer automatically.
        return false;
    }

    @Override
    public View getView() {
        return this;
    }
}
