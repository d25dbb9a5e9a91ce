/*
 * Resolves a primary color, an accent color and an icon, each in a dark or light variant. Each
 * getter takes the application context from CoreApplication, asks ThemeManager.instance whether
 * dark mode is on at that moment and loads the matching resource id. Nothing is cached, so a mode
 * change shows on the next call. getKey returns a fixed identifier string.
 */
package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.base.CoreApplication;
import app.base.BoolRes;
import app.base.DimenRes;

import app.config.ThemeManager;

public class AboutTheme implements ThemeManager.Theme {
    public int getPrimaryColor() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return app.getResources().getColor(BoolRes.aboutPrimaryDark);
        } else {
            return app.getResources().getColor(BoolRes.aboutPrimaryLight);
        }
    }

    public int getAccentColor() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return app.getResources().getColor(BoolRes.aboutAccentDark);
        } else {
            return app.getResources().getColor(BoolRes.aboutAccentLight);
        }
    }

    public Drawable getIcon() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return ContextCompat.getDrawable(app, DimenRes.aboutIconDark);
        } else {
            return ContextCompat.getDrawable(app, DimenRes.aboutIconLight);
        }
    }

    @Override
    public String getKey() {
        return "about_theme";
    }
}
