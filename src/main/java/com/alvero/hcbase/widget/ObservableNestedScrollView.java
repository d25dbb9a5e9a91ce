/*
 * Extends NestedScrollView with a handler on the main looper whose pending messages are dropped
 * when the view is detached. A message with `what` 1 asks getScrollStatusListener for a listener,
 * which always returns null. The class itself never posts messages. The setter accepts a listener
 * without storing it, and scroll changes go only to the superclass.
 */
package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObservableNestedScrollView extends NestedScrollView {

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread.
     */
    private final ScrollHandler scrollHandler;

    private final class ScrollHandler extends Handler {
        ScrollHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override // android.os.Handler
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // Only `what` 1 is acted on. The lookup's null result is not used.
            if (msg.what == 1) {
                ObservableNestedScrollView.getScrollStatusListener(ObservableNestedScrollView.this);
            }
        }
    }

    public interface ScrollStatusListener {
    }

    public ObservableNestedScrollView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public ObservableNestedScrollView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ObservableNestedScrollView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.scrollHandler = new ScrollHandler(Looper.getMainLooper());
    }

    // No listener is kept, so there is never one to return
    public static final ScrollStatusListener getScrollStatusListener(ObservableNestedScrollView observableNestedScrollView) {
        observableNestedScrollView.getClass();
        return null;
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending message and callback, so nothing runs on the handler once the view
        // has left the window.
        this.scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override // androidx.core.widget.NestedScrollView, android.view.View
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // The listener is accepted but not retained
    public final void setOnScrollStatusListener(@NotNull ScrollStatusListener listener) {
    }
}
