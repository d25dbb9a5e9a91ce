/*
 * Holds a single process-wide FeedbackDispatcher, created lazily through Companion.getInstance. It
 * keeps at most one FeedbackInterceptor, which tryHandleFeedback asks to consume a FeedbackItem
 * for an Activity. Until setHandler installs an interceptor, no feedback is consumed.
 */
package app.common;

import android.app.Activity;

import com.alvero.hcbase.entities.FeedbackItem;



public final class FeedbackDispatcher {
    public static final FeedbackDispatcherCompanion Companion = new FeedbackDispatcherCompanion();
    /**
     * Is volatile so a write from setInstance is visible to other threads. The static getInstance
     * returns null until Companion.getInstance or setInstance has run.
     */
    private static volatile FeedbackDispatcher instance = null;
    private FeedbackInterceptor handler;

    public interface FeedbackInterceptor {
        boolean intercept(Activity activity, FeedbackItem feedbackItem);
    }

    public static final class FeedbackDispatcherCompanion {
        private FeedbackDispatcherCompanion() {
        }

        /**
         * Uses double-checked locking: the outer check skips the lock once an instance exists, and
         * the inner check stops two threads from both creating one.
         */
        public final FeedbackDispatcher getInstance() {
            if (FeedbackDispatcher.getInstance() == null) {
                synchronized (FeedbackDispatcher.class) {
                    if (FeedbackDispatcher.getInstance() == null) {
                        synchronized (FeedbackDispatcher.class) {
                            FeedbackDispatcher.setInstance(new FeedbackDispatcher());
                        }
                    }
                }
            }
            return FeedbackDispatcher.getInstance();
        }
    }

    private FeedbackDispatcher() {
    }

    public static final FeedbackDispatcher getInstance() {
        return instance;
    }

    public static final void setInstance(FeedbackDispatcher feedbackHandler) {
        instance = feedbackHandler;
    }

    /**
     * Returns the interceptor's answer, or false when none is set, so callers can fall back to
     * their own handling.
     */
    public final boolean tryHandleFeedback(Activity activity, FeedbackItem feedbackItem) {
        FeedbackInterceptor iFeedbackHandler = this.handler;
        if (iFeedbackHandler != null) {
            return iFeedbackHandler.intercept(activity, feedbackItem);
        }
        return false;
    }

    /**
     * Replaces any previous interceptor; passing null turns interception off.
     */
    public final void setHandler(FeedbackInterceptor iFeedbackHandler) {
        this.handler = iFeedbackHandler;
    }
}
