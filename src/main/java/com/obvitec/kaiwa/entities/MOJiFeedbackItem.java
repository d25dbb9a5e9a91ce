/*
 * A FeedbackItem with one extra boolean, isOneClickFeedBack, that stays false until
 * setOneClickFeedBack sets it.
 */
package com.obvitec.kaiwa.entities;

import com.alvero.hcbase.entities.FeedbackItem;

public final class MOJiFeedbackItem extends FeedbackItem {
    public static final int $stable = 8;
    private boolean isOneClickFeedBack;

    public final boolean isOneClickFeedBack() {
        return this.isOneClickFeedBack;
    }

    public final void setOneClickFeedBack(boolean isOneClickFeedBack) {
        this.isOneClickFeedBack = isOneClickFeedBack;
    }
}
