/*
 * Runs each time ActivityNotifier reports an activity ready (MyApplication registers it). It makes
 * sure the default FirebaseApp exists. It then tags analytics with the channel code, as a user
 * property and in a show_main event. Finally it turns analytics collection on or off.
 */
package com.obvitec.kaiwa;

import launch.ActivityListener;

import android.os.Bundle;
import android.util.Log;

import app.account.RemoteConfig;

import app.config.AppConfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alvero.hcbase.ui.BaseActivity;

public final class FirebaseInitCallback implements ActivityListener {
    FirebaseInitCallback() {
    }

    @Override
    public void onActivityReady(BaseActivity activity) {
        try {
            // getInstance throws when the default app isn't initialised yet; the catch then
            // initialises it from the activity and only logs the outcome.
            FirebaseApp.getInstance();
        } catch (Exception e) {
            FirebaseApp firebaseApp = FirebaseApp.initializeApp(activity);
            if (firebaseApp == null) {
                Log.i("Application", "FirebaseApp initialization unsuccessful");
            } else {
                Log.i("Application", "FirebaseApp initialization successful");
            }
        }

        FirebaseAnalytics.getInstance(activity).setUserProperty("channel_id", AppConfig.getInstance().getChannelCode());
        {
            Bundle bundle = new Bundle();
            bundle.putString("channel_id", AppConfig.getInstance().getChannelCode());
            FirebaseAnalytics.getInstance(activity).logEvent("show_main", bundle);
        }

        // Collection is off only when at least one of debug build, offline mode or update-required
        // is set and RemoteConfig does not allow it; e.g. a debug build with isAllowed() false
        // disables it, and with isAllowed() true enables it.
        if ((AppConfig.getInstance().isDebugBuild() ||
                AppConfig.getInstance().isOfflineMode() ||
                AppConfig.getInstance().isUpdateRequired()) &&
                !RemoteConfig.getInstance().isAllowed()
        ) {
            FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(false);
        } else {
            FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true);
        }
    }
}
