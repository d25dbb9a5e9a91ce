/*
 * Icon and tint are delegated to the theme returned by ThemeManager.getDefaultTheme(), using the
 * caller's context, while the background drawable is chosen by the current dark mode flag and
 * loaded with the application context. getKey returns a fixed identifier.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.base.CoreApplication;
import app.base.DimenRes;

import app.config.ThemeManager;

public class BrowserTheme implements ThemeManager.Theme {
    /**
     * The default theme is fetched on every call, not stored.
     */
    public Drawable getIconFor(Context context) {
        return ThemeManager.getDefaultTheme().getIconFor(context);
    }

    public ColorStateList getTint(Context context) {
        return ThemeManager.getDefaultTheme().getTint(context);
    }

    public Drawable getBackground() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return ContextCompat.getDrawable(app, DimenRes.browserBackgroundDark);
        } else {
            return ContextCompat.getDrawable(app, DimenRes.browserBackgroundLight);
        }
    }

    @Override
    public String getKey() {
        return "browser_theme";
    }
}
