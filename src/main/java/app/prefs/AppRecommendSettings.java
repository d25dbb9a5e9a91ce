/*
 * Singleton holding the "app_recommend_settings" SharedPreferences. init must be called with a
 * Context to open prefs, and the class defines no accessors beyond it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppRecommendSettings {
    private static final AppRecommendSettings INSTANCE = new AppRecommendSettings();

    private SharedPreferences prefs;

    private AppRecommendSettings() {
    }

    public static AppRecommendSettings getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("app_recommend_settings", Context.MODE_PRIVATE);
    }
}
