/*
 * Resolves page colors and a page drawable in dark or light variants. selectByTheme picks between
 * two resource ids using ThemeManager.instance, and getDefaultColor feeds that id through
 * resolveColorDefaults, which supplies the application context before resolveColor looks the color
 * up.
 */
package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.base.CoreApplication;
import app.base.BoolRes;
import app.base.DimenRes;

import app.config.ThemeManager;

public final class ThemePage implements ThemeManager.Theme {
    /**
     * Companion has only a private constructor and no members.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    // When bit 2 of the mask is set, the application context replaces the given one.
    public static /* synthetic */ int resolveColorDefaults(ThemePage themePage, int colorRes, Context context, int mask, Object marker) {
        if ((mask & 2) != 0) {
            context = CoreApplication.getContext();
        }
        return themePage.resolveColor(colorRes, context);
    }

    public final int resolveColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    public final int getDefaultColor() {
        // Passes a null context with mask 2, so the application context is substituted; in dark
        // mode selectByTheme returns BoolRes.pageDark and that id is resolved.
        return resolveColorDefaults(this, selectByTheme(BoolRes.pageLight, BoolRes.pageDark), null, 2, null);
    }

    public final Drawable getDrawable() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return ContextCompat.getDrawable(app, DimenRes.pageDrawableDark);
        } else {
            return ContextCompat.getDrawable(app, DimenRes.pageDrawableLight);
        }
    }

    public final int getTextColor() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return ContextCompat.getColor(app, BoolRes.textDark);
        } else {
            return ContextCompat.getColor(app, BoolRes.textLight);
        }
    }

    public final int selectByTheme(int light, int dark) {
        if (ThemeManager.instance.isDarkMode()) {
            return dark;
        }
        return light;
    }

    @Override
    public String getKey() {
        return "themePage";
    }
}
