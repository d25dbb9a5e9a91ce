/*
 * Resolves avatar and badge drawables plus border and name colors, taking the application context
 * from BaseApplication rather than CoreApplication as the other themes do. Each getter asks
 * ThemeManager.instance for dark mode on every call and returns the matching resource, with
 * nothing cached. getKey returns a fixed identifier.
 */
package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.obvitec.kaiwa.BaseApplication;
import app.base.BoolRes;
import app.base.DimenRes;

import app.config.ThemeManager;

public class UserProfileTheme implements ThemeManager.Theme {
    public Drawable getAvatar() {
        Context app = BaseApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return ContextCompat.getDrawable(app, DimenRes.profileAvatarDark);
        } else {
            return ContextCompat.getDrawable(app, DimenRes.profileAvatarLight);
        }
    }

    public int getBorderColor() {
        Context app = BaseApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return ContextCompat.getColor(app, BoolRes.profileBorder);
        } else {
            return ContextCompat.getColor(app, BoolRes.profileBorder);
        }
    }

    /**
     * Shares the textDark and textLight ids with LoginTheme and ThemePage.
     */
    public int getNameColor() {
        Context app = BaseApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return ContextCompat.getColor(app, BoolRes.textDark);
        } else {
            return ContextCompat.getColor(app, BoolRes.textLight);
        }
    }

    /**
     * Badge drawables are loaded through ids held in BoolRes, while the avatar's come from
     * DimenRes.
     */
    public Drawable getBadge() {
        Context app = BaseApplication.getContext();
        if (ThemeManager.instance.isDarkMode()) {
            return ContextCompat.getDrawable(app, BoolRes.profileBadgeDark);
        } else {
            return ContextCompat.getDrawable(app, BoolRes.profileBadgeLight);
        }
    }

    @Override
    public String getKey() {
        return "user_profile_theme";
    }
}
