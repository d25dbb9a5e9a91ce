/*
 * Adds a press animation to a RelativeLayout by passing its touch events to a PressAnimator. On
 * ACTION_DOWN the animator works out a press state from the view, the pressEnabled flag and the
 * touch point. That state is kept in pressState and passed back with true on ACTION_UP or false on
 * ACTION_CANCEL. Every event then goes on to RelativeLayout's own handling, so normal clicks still
 * fire.
 */
package com.alvero.hcbase.widget;

import app.common.PressAnimator;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class AnimRelativeLayout  extends RelativeLayout {


    private PressAnimator touchEffect;
    private boolean pressEnabled = false;
    private int pressState = 0;

    public AnimRelativeLayout(Context context) {
        this(context, null);
        this.setClickable(true);
    }

    public AnimRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.setClickable(true);
    }

    /**
     * Every constructor ends up here, so the animator exists before any touch arrives. Being
     * clickable makes the view claim ACTION_DOWN, and that is what lets the later UP or CANCEL
     * reach this view.
     */
    public AnimRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setClickable(true);
        initTouchEffect();
    }

    private void initTouchEffect() {
        touchEffect = new PressAnimator();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressState = touchEffect.resolveSide(this,pressEnabled, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                touchEffect.press(this, pressState, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                touchEffect.press(this, pressState, false);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setDownEndListener(PressAnimator.Listener listener) {
        touchEffect.setListener(listener);
    }

    public void setInterpolator(TimeInterpolator i) {
        touchEffect.interpolator = i;
    }

}
