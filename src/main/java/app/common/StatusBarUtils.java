/*
 * Adjusts the status bar's appearance: it makes the bar transparent, and it switches to dark icons
 * through either the standard light-status-bar flag or vendor-specific window flags.
 * setStatusBarDarkMode first makes the bar transparent and then, if dark is requested, applies
 * mode 3 through setStatusBarMode. The vendor methods rely on reflection and catch every failure,
 * so they do nothing on devices without those fields.
 */
package app.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarUtils {
    public static void setLightStatusBar(Activity activity) {
        // setSystemUiVisibility replaces the earlier flags, so this drops LAYOUT_STABLE set by
        // makeStatusBarTransparent and keeps LAYOUT_FULLSCREEN.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setMeizuStatusBarDark(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A device without these fields throws here and skips the rest of the method, so
            // nothing changes.
            Field declaredField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field declaredField2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            declaredField.setAccessible(true);
            declaredField2.setAccessible(true);
            int darkFlag = declaredField.getInt(null);
            int meizuFlags = declaredField2.getInt(attributes);
            if (dark) {
                declaredField2.setInt(attributes, meizuFlags | darkFlag);
            } else {
                // Clears only the dark bit; for example, flags 0b110 with darkFlag 0b100 become
                // 0b010.
                declaredField2.setInt(attributes, (~darkFlag) & meizuFlags);
            }
            // The changed attributes take effect only after they are set back on the window.
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bar always becomes transparent. With dark set to false, nothing else changes.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        makeStatusBarTransparent(activity);
        if (dark) {
            setStatusBarMode(activity, 3);
        }
    }

    public static void setMiuiStatusBarDark(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<?> windowClass = activity.getWindow().getClass();
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The first argument of setExtraFlags is the value and the second is the mask. Passing
            // the flag as both sets the dark bit, while passing 0 with the flag as mask clears it.
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            Class intType = Integer.TYPE;
            Method method = windowClass.getMethod("setExtraFlags", new Class[]{intType, intType});
            if (dark) {
                method.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
            } else {
                method.invoke(window, new Object[]{0, Integer.valueOf(darkModeFlag)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0: MIUI, 1: Meizu, 3: stock light status bar
    public static void setStatusBarMode(Activity activity, int mode) {
        // Any mode other than 0, 1 or 3, for example 2, leaves the status bar unchanged.
        if (mode == 0) {
            setMiuiStatusBarDark(activity, true);
        } else if (mode == 1) {
            setMeizuStatusBarDark(activity, true);
        } else if (mode == 3) {
            setLightStatusBar(activity);
        }
    }

    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // translucent status off, layout behind the status bar, draw its background ourselves
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replaces any visibility flags set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Transparent, so content laid out behind the status bar shows through.
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
