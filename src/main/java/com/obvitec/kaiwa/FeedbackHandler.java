/*
 * Handles a feedback item by launching a WeChat mini program and returning launchMiniProgram's
 * result; a null activity returns false without launching anything.
 */
package com.obvitec.kaiwa;

import app.common.FeedbackDispatcher;
import app.share3.WeChatShareManager;

import android.app.Activity;

import com.alvero.hcbase.entities.FeedbackItem;

public final class FeedbackHandler implements FeedbackDispatcher.FeedbackInterceptor {
    FeedbackHandler() {
    }

    @Override
    public boolean intercept(Activity activity, FeedbackItem feedbackItem) {
        return activity != null ?
                WeChatShareManager.Companion.getINSTANCE().launchMiniProgram(activity, feedbackItem)
                :
                false;
    }
}
