/*
 * Rounded QMUI button that forwards touches to a PressAnimator: on a down event it asks the
 * animator for a value from the touch point and keeps it, and on the matching up or cancel it
 * hands that value back with a flag for whether the gesture ended normally. The stored value links
 * the two calls, so each press reuses whatever the last down produced.
 */
package com.alvero.hcbase.widget.qmui;

import app.common.PressAnimator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class AnimRoundButton extends QMUIRoundButton {
    // Never assigned here, so always false when handed to the animator.
    private boolean rippleEnabled;
    /**
     * Value returned by resolveSide at the last down, or 0 if no animator existed, read again at
     * up or cancel.
     */
    private int downState;
    private PressAnimator touchHelper;

    public AnimRoundButton(Context context) {
        this(context, null);
    }

    public AnimRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchHelper();
    }

    private void initTouchHelper() {
        this.touchHelper = new PressAnimator();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cases 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL; moves and other
        // actions skip the animator.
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
        // The animator only observes the event, so the base class still handles every event and
        // its result decides consumption.
        return super.onTouchEvent(event);
    }

    public final void setDownEndListener(PressAnimator.Listener listener) {
        PressAnimator pressAnimator = this.touchHelper;
        if (pressAnimator != null) {
            pressAnimator.setListener(listener);
        }
    }
}
