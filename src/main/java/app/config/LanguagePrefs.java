/*
 * Reads and writes two language tags in the private SharedPreferences file "language_prefs", under
 * the keys "primary" and "secondary", through one shared instance.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.CoreApplication;

/** The stored language tags of the current pair: primary (the user's language) and secondary. */
public final class LanguagePrefs {
    private static final LanguagePrefs INSTANCE = new LanguagePrefs();

    private LanguagePrefs() {
    }

    public static LanguagePrefs getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences are looked up from the application context on every call; nothing is held in
     * a field.
     */
    private SharedPreferences prefs() {
        return CoreApplication.getContext().getSharedPreferences("language_prefs", Context.MODE_PRIVATE);
    }

    /** "" when none was stored. */
    public String getPrimary() {
        return prefs().getString("primary", "");
    }

    public void setPrimary(String tag) {
        // commit writes synchronously and blocks the caller, and a null tag removes the key.
        prefs().edit().putString("primary", tag).commit();
    }

    public String getSecondary() {
        return prefs().getString("secondary", "");
    }

    public void setSecondary(String tag) {
        prefs().edit().putString("secondary", tag).commit();
    }
}
