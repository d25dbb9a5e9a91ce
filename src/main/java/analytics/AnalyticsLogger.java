package analytics;

import android.os.Bundle;
import android.util.Log;

/** Receives every tracked event; logs it when logging is on. */
public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();
    public static boolean enabled = false;

    private AnalyticsLogger() {
    }

    public void log(String key, Bundle params) {
        if (enabled) {
            Log.d("Analytics", key + " " + params);
        }
    }
}
