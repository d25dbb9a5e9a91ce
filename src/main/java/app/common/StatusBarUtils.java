package app.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarUtils {
    public static void setLightStatusBar(Activity activity) {
        // layout fullscreen | light status bar
        activity.getWindow().getDecorView().setSystemUiVisibility(9216);
    }

    /**
     * Reads the flag constant and the flags field by reflection. Only the flag bit is set or
     * cleared; other bits are kept. If either field is missing, the exception is printed and the
     * window is left unchanged.
     */
    public static void setMeizuStatusBarDark(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            Field declaredField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field declaredField2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            declaredField.setAccessible(true);
            declaredField2.setAccessible(true);
            int darkFlag = declaredField.getInt(null);
            int meizuFlags = declaredField2.getInt(attributes);
            if (dark) {
                declaredField2.setInt(attributes, meizuFlags | darkFlag);
            } else {
                declaredField2.setInt(attributes, (~darkFlag) & meizuFlags);
            }
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transparency is always applied. dark=false changes no mode and does not undo an earlier
     * light status bar.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        makeStatusBarTransparent(activity);
        if (dark) {
            setStatusBarMode(activity, 3);
        }
    }

    /**
     * setExtraFlags takes (value, mask). The mask limits the change to the dark-mode bit, and the
     * value either sets it or clears it with 0.
     */
    public static void setMiuiStatusBarDark(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<?> windowClass = activity.getWindow().getClass();
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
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
        // Any other mode, including 2, does nothing.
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
        window.clearFlags(67108864);
        window.getDecorView().setSystemUiVisibility(1280);
        window.addFlags(Integer.MIN_VALUE);
        // Color 0 is fully transparent, so content laid out behind the status bar shows through.
        window.setStatusBarColor(0);
    }
}
