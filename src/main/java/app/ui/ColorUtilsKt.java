/*
 * Resolves colors and drawables from resource ids through ContextCompat or Resources. It chooses
 * between light and dark resource ids by asking ThemeManager at each call whether dark mode is on,
 * so nothing is cached across a mode change. The $default methods follow Kotlin's default-argument
 * bridge: a mask with bit value 2 means the context was omitted, and the application context is
 * used instead. The theme helpers only null-check the ThemeColors receiver; their result depends
 * on the mode flag alone.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.base.CoreApplication;
import kotlin.jvm.internal.Intrinsics;
import app.base.BoolRes;
import app.base.DimenRes;
import app.res.IdRes;
import app.config.ThemeColors;
import app.config.ThemeManager;

public abstract class ColorUtilsKt {
    public static final int getColor2(@ColorRes int resId, @NonNull Context context) {
        // A null context fails here with an exception before any resource lookup.
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, resId);
    }

    public static int getColor2$default(int resId, Context context, int mask, Object marker) {
        // For example, mask 2 discards whatever context was passed and uses the application
        // context, while mask 0 keeps the caller's context. The marker argument is never read.
        if ((mask & 2) != 0) {
            context = CoreApplication.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApp(...)");
        }
        return getColor2(resId, context);
    }

    @Nullable
    public static final Drawable getDrawable(@DrawableRes int resId, @NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawable$default(int resId, Context context, int mask, Object marker) {
        // Same rule as getColor2$default: mask bit value 2 swaps in the application context.
        if ((mask & 2) != 0) {
            context = CoreApplication.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApp(...)");
        }
        return getDrawable(resId, context);
    }

    public static final int getThemeColor(@NonNull ThemeColors themeColors, Context context) {
        Intrinsics.checkNotNullParameter(themeColors, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike the drawable and nav helpers, this resolves against the caller's context, not the
        // application context.
        return ContextCompat.getColor(context, ThemeManager.INSTANCE.isDarkMode() ? IdRes.themeColorDark : IdRes.themeColorLight);
    }

    public static final Drawable getThemeDrawable(@NonNull ThemeColors themeColors) {
        Intrinsics.checkNotNullParameter(themeColors, "<this>");
        // Always resolves against the application context. The drawable id comes from pickByMode,
        // light first and dark second.
        return ContextCompat.getDrawable(CoreApplication.getContext(), pickByMode(BoolRes.themeDrawableLight, BoolRes.themeDrawableDark));
    }

    public static final int getNavColor(@NonNull ThemeColors themeColors) {
        Intrinsics.checkNotNullParameter(themeColors, "<this>");
        Context context = CoreApplication.getContext();
        // Same light or dark choice as getThemeColor, but read through the application context's
        // Resources.
        return ThemeManager.INSTANCE.isDarkMode() ? context.getResources().getColor(BoolRes.navColorDark) : context.getResources().getColor(BoolRes.navColorLight);
    }

    public static final int getThemeIndex(@NonNull ThemeColors themeColors) {
        Intrinsics.checkNotNullParameter(themeColors, "<this>");
        // Delegates to selectByMode with the current dark-mode flag.
        return selectByMode(themeColors, ThemeManager.INSTANCE.isDarkMode());
    }

    public static final int selectByMode(@NonNull ThemeColors themeColors, boolean darkMode) {
        Intrinsics.checkNotNullParameter(themeColors, "<this>");
        // Takes the mode as an argument, so callers can get either index regardless of the current
        // setting; true gives the dark index.
        return darkMode ? DimenRes.themeIndexDark : DimenRes.themeIndexLight;
    }

    public static final int getModeResource(@NonNull ThemeColors themeColors) {
        Intrinsics.checkNotNullParameter(themeColors, "<this>");
        // Returns a resource id, not a resolved value.
        return pickByMode(BoolRes.modeResourceLight, BoolRes.modeResourceDark);
    }

    // Returns the dark-mode resource when dark mode is on, otherwise the light one
    public static final int pickByMode(@AnyRes int lightRes, @AnyRes int darkRes) {
        // Argument order is light first, dark second. Callers that swap them invert the result.
        return ThemeManager.INSTANCE.isDarkMode() ? darkRes : lightRes;
    }
}
