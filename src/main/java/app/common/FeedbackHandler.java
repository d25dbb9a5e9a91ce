package app.common;

import android.app.Activity;

import com.alvero.hcbase.entities.FeedbackItem;



/**
 * Process-wide holder for an optional feedback interceptor. Get it through Companion.getInstance.
 */
public final class FeedbackHandler {
    public static final FeedbackHandlerCompanion Companion = new FeedbackHandlerCompanion();
    private static volatile FeedbackHandler instance = null;
    private FeedbackInterceptor handler;

    public interface FeedbackInterceptor {
        boolean intercept(Activity activity, FeedbackItem feedbackItem);
    }

    public static final class FeedbackHandlerCompanion {
        private FeedbackHandlerCompanion() {
        }

        /**
         * Creates the instance lazily under the class lock. The volatile field makes the new
         * instance visible to other threads.
         */
        public final FeedbackHandler getInstance() {
            if (FeedbackHandler.getInstance() == null) {
                synchronized (FeedbackHandler.class) {
                    if (FeedbackHandler.getInstance() == null) {
                        synchronized (FeedbackHandler.class) {
                            FeedbackHandler.setInstance(new FeedbackHandler());
                        }
                    }
                }
            }
            FeedbackHandler instanceToUse = FeedbackHandler.getInstance();
            return instanceToUse;
        }
    }

    private FeedbackHandler() {
    }

    public static final FeedbackHandler getInstance() {
        return instance;
    }

    public static final void setInstance(FeedbackHandler feedbackHandler) {
        instance = feedbackHandler;
    }

    /**
     * false means no interceptor handled the item, including when none is set.
     */
    public final boolean tryHandleFeedback(Activity activity, FeedbackItem feedbackItem) {
        FeedbackInterceptor iFeedbackHandler = this.handler;
        if (iFeedbackHandler != null) {
            return iFeedbackHandler.intercept(activity, feedbackItem);
        }
        return false;
    }

    /**
     * Replaces any earlier interceptor; null removes it.
     */
    public final void setHandler(FeedbackInterceptor iFeedbackHandler) {
        this.handler = iFeedbackHandler;
    }
}
