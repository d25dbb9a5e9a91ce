/*
 * Drops repeat clicks. The first click disables the listener, posts a runnable on the clicked view
 * that re-enables it after getDelayTime() milliseconds, and then runs doClick. Clicks that arrive
 * while it is disabled are ignored.
 */
package com.zalveno.mojipayui;

import android.view.View;

/**
 * 在一段时间内控件无法再次响应事件，避免手快多次触发点击事件
 */
public abstract class DelayOnClickListener implements View.OnClickListener {
    private boolean enabled = true;

    private Runnable enableRunnable = () -> enabled = true;

    public final Runnable getEnableRunnable() {
        return enableRunnable;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onClick(View v) {
        if (enabled) {
            enabled = false;
            long delayTime = getDelayTime();
            // A zero or negative delay re-enables on the view's next message-loop pass. With a
            // null view nothing is posted, so the listener stays off until setEnabled(true) is
            // called.
            if (delayTime <= 0) {
                if (v != null)
                    v.post(getEnableRunnable());
            } else {
                if (v != null)
                    v.postDelayed(getEnableRunnable(), delayTime);
            }
            doClick(v);
        }
    }

    public final void setEnableRunnable(Runnable enableRunnable) {
        this.enableRunnable = enableRunnable;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    /**
     * 防止连点的间隔时间，毫秒为单位
     *
     * @return 毫秒
     */
    public abstract long getDelayTime();

    public abstract void doClick(View v);

}
