/*
 * Resolves text, hint and button colors from the application context, choosing the dark or light
 * resource id by asking ThemeManager.instance on each call, so results follow the current mode
 * without caching. getKey returns a fixed identifier.
 */
package app.theme;

import android.content.Context;

import app.base.CoreApplication;
import app.base.BoolRes;

import app.config.ThemeManager;

public class LoginTheme implements ThemeManager.Theme {
    public int getTextColor() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return app.getResources().getColor(BoolRes.loginTextDark);
        } else {
            return app.getResources().getColor(BoolRes.loginTextLight);
        }
    }

    public int getHintColor() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return app.getResources().getColor(BoolRes.loginHintDark);
        } else {
            return app.getResources().getColor(BoolRes.loginHintLight);
        }
    }

    /**
     * Uses the same textDark and textLight ids as the text color getters in ThemePage and
     * UserProfileTheme, so changing those resources changes all three.
     */
    public int getButtonColor() {
        Context app = CoreApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return app.getResources().getColor(BoolRes.textDark);
        } else {
            return app.getResources().getColor(BoolRes.textLight);
        }
    }

    @Override
    public String getKey() {
        return "login_theme";
    }
}
