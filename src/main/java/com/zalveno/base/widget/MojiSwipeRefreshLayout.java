/*
 * A SwipeRefreshLayout that can be switched out of pull-to-refresh. When inflated with attributes,
 * it needs a 150 dp pull to trigger and sets a 50 dp slingshot distance.
 */
package com.zalveno.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MojiSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean supportRefresh = true;

    /**
     * This constructor keeps the library's default distances; only the attribute constructor
     * changes them.
     */
    public MojiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MojiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDistanceToTriggerSync(
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                this.getResources().getDisplayMetrics()));
        setSlingshotDistance(
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                this.getResources().getDisplayMetrics()));
    }

    /**
     * Both branches cancel any refresh in progress. Disabling also stops the pull gesture from
     * starting a new one.
     */
    public void setSupportRefresh(boolean isSupport){
        this.supportRefresh = isSupport;
        if (!supportRefresh){
            setEnabled(false);
            setRefreshing(false);
        } else {
            setEnabled(true);
            setRefreshing(false);
        }
    }
}
