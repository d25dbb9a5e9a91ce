/*
 * Rounded QMUI relative layout with the same press handling as the animated button: a down event
 * stores the value the PressAnimator resolves from the touch coordinates, and a later up or cancel
 * passes that stored value back with true or false. Since the value lives in a field between
 * calls, a press is driven by the most recent down on this view.
 */
package com.alvero.hcbase.widget.qmui;

import app.common.PressAnimator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class AnimRoundRelativeLayout extends QMUIRoundRelativeLayout {
    // Never assigned here, so always false when handed to the animator.
    private boolean rippleEnabled;
    /**
     * Holds resolveSide's result from the latest down, falling back to 0 without an animator,
     * until up or cancel uses it.
     */
    private int downState;
    private PressAnimator touchHelper;

    public AnimRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public AnimRoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchHelper();
    }

    private void initTouchHelper() {
        this.touchHelper = new PressAnimator();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; any other action, such
        // as a move, bypasses the animator.
        switch (event.getAction()) {
            case 0:
                PressAnimator pressAnimator = this.touchHelper;
                this.downState = pressAnimator != null ? pressAnimator.resolveSide(this, this.rippleEnabled, event.getX(), event.getY()) : 0;
                break;
            case 1:
                PressAnimator pressAnimator2 = this.touchHelper;
                if (pressAnimator2 != null) {
                    pressAnimator2.press(this, this.downState, true);
                    break;
                }
                break;
            case 3:
                PressAnimator pressAnimator3 = this.touchHelper;
                if (pressAnimator3 != null) {
                    pressAnimator3.press(this, this.downState, false);
                    break;
                }
                break;
        }
        // Every event reaches the layout's normal handling afterwards, and its return value is
        // what the caller sees.
        return super.onTouchEvent(event);
    }

    public final void setDownEndListener(PressAnimator.Listener listener) {
        PressAnimator pressAnimator = this.touchHelper;
        if (pressAnimator != null) {
            pressAnimator.setListener(listener);
        }
    }
}
