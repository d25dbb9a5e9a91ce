package app.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.prefs.NormalSettings;

/**
 * Day or night mode for the whole app. The mode follows the system's uiMode when the user chose
 * "follow system" (the default), and listeners hear every change.
 */
public final class ThemeManager {
    public static final ThemeManager instance = new ThemeManager();
    /** The same object, for callers that use the Kotlin-object name. */
    public static final ThemeManager INSTANCE = instance;

    private final List<ThemeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean darkMode;

    public interface ThemeListener {
        void onThemeChange();
    }

    /** The colours and drawables of one page kind. */
    public interface Theme {
        String getKey();
    }

    private ThemeManager() {
    }

    /** Called by the application once its settings are ready. */
    public void init(Context context) {
        applyUiMode(context.getResources().getConfiguration().uiMode);
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public boolean isNightMode() {
        return darkMode;
    }

    /** Takes Configuration.uiMode; a change of mode is announced to the listeners. */
    public void applyUiMode(int uiMode) {
        boolean night = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        setDarkMode(night);
    }

    public void setDarkMode(boolean dark) {
        if (dark == darkMode) {
            return;
        }
        darkMode = dark;
        for (ThemeListener listener : listeners) {
            listener.onThemeChange();
        }
    }

    public void addThemeListener(ThemeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeThemeListener(ThemeListener listener) {
        listeners.remove(listener);
    }

    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, instance.isDarkMode()
                ? android.R.style.Theme_Material_Dialog_Alert
                : android.R.style.Theme_Material_Light_Dialog_Alert);
    }

    static boolean followsSystem() {
        return NormalSettings.getInstance().isFollowSystemMode();
    }
}
