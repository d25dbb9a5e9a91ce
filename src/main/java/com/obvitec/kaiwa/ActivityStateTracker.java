/*
 * Works out when the app moves between foreground and background by counting activities that have
 * started but not yet stopped. When the count goes from 0 to 1, the starting activity is told
 * through onAppFront. When the count drops back to 0, a RemoteConfig refresh is requested if any
 * of five AppConfig flags is set. BaseApplication.onCreate registers it.
 */
package com.obvitec.kaiwa;

import app.account.RemoteConfig;

import app.config.AppConfig;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Rises in onActivityStarted and falls in onActivityStopped; e.g. A starts (1), B starts over
     * it (2), A stops (1), so switching screens never passes through zero.
     */
    private int startedActivityCount;

    ActivityStateTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted before the check, so the activity that takes the count from 0 to 1 is the only
        // one offered onAppFront; if it doesn't implement AppFrontListener, that foreground event
        // reaches no one.
        ++startedActivityCount;
        // The first started activity means the app came to the foreground
        if (startedActivityCount == 1 && activity instanceof BaseApplication.AppFrontListener) {
            ((BaseApplication.AppFrontListener) activity).onAppFront();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedActivityCount;
        // Zero means no activity is visible any more, i.e. the app has gone to the background.
        if (startedActivityCount == 0) {
            boolean isRemoteConfigEnabled = AppConfig.getInstance().isRemoteConfigEnabled();
            boolean isAnalyticsEnabled = AppConfig.getInstance().isAnalyticsEnabled();
            boolean isOfflineMode = AppConfig.getInstance().isOfflineMode();
            boolean isUpdateRequired = AppConfig.getInstance().isUpdateRequired();
            boolean isDebugBuild = AppConfig.getInstance().isDebugBuild();

            // A single true flag is enough to trigger the refresh; with all five false nothing is
            // refreshed.
            if (isRemoteConfigEnabled || isAnalyticsEnabled || isOfflineMode || isUpdateRequired || isDebugBuild) {
                RemoteConfig.getInstance().refresh(true);
            }
        }
    }
}
