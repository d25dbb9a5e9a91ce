/*
 * Concrete application that adds analytics wiring after BaseApplication's startup. It registers
 * FirebaseInitCallback for activity readiness. It also gives ScreenTracker a listener that
 * supplies page names from PageNameRegistry and forwards each tracked event.
 */
package com.obvitec.kaiwa;

import analytics.BundleEventLogger;
import analytics.PageNameRegistry;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import launch.ActivityNotifier;

import kotlin.jvm.internal.DefaultConstructorMarker;

import analytics.ScreenTracker;

public final class MyApplication extends BaseApplication {
    public static final Companion companion2 = new Companion(null);

    @Override
    public void onCreate() {
        super.onCreate();

        ActivityNotifier.INSTANCE.register(new FirebaseInitCallback());

        ScreenTracker.instance.setListener(new ScreenTracker.TrackerListener() {
            @Override
            public Map getPageNames() {
                return PageNameRegistry.INSTANCE.getPageNames();
            }

            @Override
            public void onEvent(String key, boolean fa, Bundle b) {
                // The fa flag decides whether the event also goes to Firebase Analytics;
                // BundleEventLogger receives every event either way.
                if (fa) {
                    FirebaseAnalytics.getInstance(MyApplication.this).logEvent(key, b);
                }
                // AnalyticsLogger is analytics.BundleEventLogger.
                BundleEventLogger.instance.logEvent(key, b);
            }
        });
    }

    /**
     * Has no members; the public constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
