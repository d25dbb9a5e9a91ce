/*
 * Base for main-screen fragments that reports screen exposure. It records a start time and sends a
 * visible event on the first resume and whenever it is un-hidden. When hidden, it sends a hidden
 * event carrying that start time.
 */
package com.obvitec.kaiwa.ui.fragment;

import analytics.ScreenTracker;

import com.alvero.hcbase.ui.fragment.BaseCompatFragment;

public abstract class BaseMainCompatFragment extends BaseCompatFragment {
    public static final int $stable = 8;

    private boolean isFragmentVisible;

    @Override
    public void exposureEnd() {
    }

    @Override
    public void exposureStart() {
    }

    @Override
    public void onHiddenChanged(boolean z10) {
        super.onHiddenChanged(z10);
        if (isHidden()) {
            ScreenTracker.trackScreen2$default(this, false, this.resumedTime, null, 4, null);
        } else {
            this.resumedTime = System.currentTimeMillis();
            ScreenTracker.trackScreen2$default(this, true, 0L, null, 4, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume is reported; later visibility changes come through
        // onHiddenChanged.
        if (isFragmentVisible) {
            return;
        }
        this.resumedTime = System.currentTimeMillis();
        ScreenTracker.trackScreen2$default(this, true, 0L, null, 4, null);
        isFragmentVisible = true;
    }
}
