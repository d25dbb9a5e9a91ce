package app.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ui.ColorUtilsKt;
import java.util.concurrent.CopyOnWriteArrayList;

import app.prefs.NormalSettings;

/**
 * Day or night mode for the whole app: the stored theme, or the system's uiMode while the
 * follow-system switch is on; listeners hear every change.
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

    /** A part of the theme (colours, drawables) of one screen, found by its key. */
    public interface Theme {
        String getKey();
    }

    private final Map<String, Theme> themes = new ConcurrentHashMap<>();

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

    /**
     * Takes Configuration.uiMode, which decides alone while following the system, and makes the
     * app dark at night while the auto-dark switch is on; otherwise the stored theme sets the
     * mode. A change of mode is announced to the listeners.
     */
    public void applyUiMode(int uiMode) {
        boolean systemNight = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        boolean night = followsSystem() ? systemNight
                : systemNight && isAutoDarkEnabled()
                || "moji_theme_dark".equals(NormalSettings.getInstance().getCurrentSkinThemeName());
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

    /** A context styled for the current mode, for pop-ups built from a view's context. */
    public static Context createThemedContext(Context context) {
        return new ContextThemeWrapper(context, instance.isDarkMode()
                ? androidx.appcompat.R.style.Theme_AppCompat : androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    public static DefaultTheme getDefaultTheme() {
        return instance.getTheme("default_theme", DefaultTheme.class);
    }

    /** The theme of screens without their own: bar background and icon tint of the current mode. */
    public static final class DefaultTheme implements Theme {
        public Drawable getIconFor(Context context) {
            return new ColorDrawable(ThemeColors.instance.getBackgroundColor(context));
        }

        public ColorStateList getTint(Context context) {
            return ColorStateList.valueOf(instance.isDarkMode() ? 0xFFE0E0E0 : 0xFF333333);
        }

        @Override
        public String getKey() {
            return "default_theme";
        }
    }

    /** The theme part stored under key, made from its class on first use. */
    public <T> T getTheme(String key, Class<T> type) {
        Theme theme = themes.get(key);
        if (theme == null) {
            try {
                theme = (Theme) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            themes.put(key, theme);
        }
        return type.cast(theme);
    }

    /** The screens' background. */
    public Drawable getLogoDrawable() {
        return ColorUtilsKt.getThemeDrawable(ThemeColors.instance);
    }

    public String getThemeKey() {
        return darkMode ? "moji_theme_dark" : "moji_theme_default";
    }

    /** "moji_theme_dark" or "moji_theme_default": stored, and the mode changes at once. */
    public void setThemeName(String name) {
        NormalSettings.getInstance().setCurrentSkinThemeName(name);
        setDarkMode("moji_theme_dark".equals(name));
    }

    public boolean isDarkModeFollowSystem() {
        return followsSystem();
    }

    public void setDarkModeFollowSystem(boolean follow) {
        NormalSettings.getInstance().setFollowSystemMode(follow);
    }

    public boolean isAutoDarkEnabled() {
        return NormalSettings.getInstance().isAutoDarkMode();
    }

    public void setAutoDarkEnabled(boolean autoDark) {
        NormalSettings.getInstance().setAutoDarkMode(autoDark);
    }

    static boolean followsSystem() {
        return NormalSettings.getInstance().isFollowSystemMode();
    }
}
