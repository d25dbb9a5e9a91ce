/*
 * Runs a once-per-second countdown on the main thread. Each message shows the remaining seconds in
 * the countdown view, greys out and disables the action view, decrements the counter and posts the
 * next message one second later. At zero it re-enables the action view, hides the countdown view
 * and resets the counter so the countdown can run again. Nothing in the class posts the first
 * message; counting starts only when a caller sends one.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import app.base.BoolRes;
import app.config.ThemeColors;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CountdownHandler2 extends Handler {
    public static final Companion companion = new Companion(null);
    private final int initialSeconds;
    private final TextView actionView;
    private final TextView countdownView;
    private int remainingSeconds;

    public CountdownHandler2(TextView countdownView, TextView actionView, int seconds) {
        super(Looper.getMainLooper());
        this.countdownView = countdownView;
        this.actionView = actionView;
        this.initialSeconds = seconds;
        this.remainingSeconds = seconds;
    }

    // Kotlin 默认参数构造：mask 的各位表示对应参数使用默认值
    public CountdownHandler2(TextView countdownView, TextView actionView, int seconds, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 with seconds 10 still counts from 60, while mask 3 leaves both views
        // null so each tick only updates the counter.
        this((mask & 1) != 0 ? null : countdownView, (mask & 2) != 0 ? null : actionView, (mask & 4) != 0 ? 60 : seconds);
    }

    @Override // android.os.Handler
    public void handleMessage(@NotNull Message msg) {
        super.handleMessage(msg);
        if (this.remainingSeconds <= 0) {
            TextView textView = this.actionView;
            if (textView != null) {
                textView.setTextColor(textView.getContext().getColor(BoolRes.colorResId));
                textView.setEnabled(true);
            }
            View view = this.countdownView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // Resetting here without posting a new message ends the loop, and the next message
            // sent restarts the full countdown from the initial value.
            this.remainingSeconds = this.initialSeconds;
            return;
        }
        TextView textView2 = this.actionView;
        if (textView2 != null) {
            ThemeColors themeColors = ThemeColors.INSTANCE;
            Context context = textView2.getContext();
            textView2.setTextColor(themeColors.getBorderColor(context));
            textView2.setEnabled(false);
        }
        TextView textView3 = this.countdownView;
        if (textView3 != null) {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(this.remainingSeconds + "s");
        }
        // With 3 seconds the view reads 3s, 2s, 1s on successive ticks; the fourth message finds
        // the counter at 0 and takes the finishing branch above.
        this.remainingSeconds--;
        sendEmptyMessageDelayed(0, 1000L);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
