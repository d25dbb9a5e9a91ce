/*
 * Stores the privacy consent flag in a private preferences file through one shared instance. init
 * must run before setPrivacyAgreed.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the user agreed to the privacy policy; kept across starts. */
public final class PrivacySettings {
    private static final PrivacySettings INSTANCE = new PrivacySettings();
    private SharedPreferences prefs;

    private PrivacySettings() {
    }

    public static PrivacySettings getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("privacy_settings", Context.MODE_PRIVATE);
    }

    /**
     * Before init it reports false instead of throwing.
     */
    public boolean isPrivacyAgreed() {
        return prefs != null && prefs.getBoolean("privacy_agreed", false);
    }

    /**
     * apply writes to disk in the background, but isPrivacyAgreed sees the new value at once.
     */
    public void setPrivacyAgreed(boolean agreed) {
        prefs.edit().putBoolean("privacy_agreed", agreed).apply();
    }
}
