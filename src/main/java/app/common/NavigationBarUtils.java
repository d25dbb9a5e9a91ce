/*
 * Measures and colours the system navigation bar. getNavigationBarHeightCompat chains the checks:
 * it returns 0 above API 29, when the brand-specific gesture setting reports the bar hidden, or
 * when the context is not an Activity. Otherwise getNavigationBarHeight reads the system
 * dimension, but only while the window's navigation bar background view is showing.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class NavigationBarUtils {

    //导航栏
    //获取虚拟按键的高度
    public static int getNavigationBarHeight(Activity activity) {
        if (isNavigationBarVisible(activity)) {
            return getNavigationBarHeightFromResources(activity);
        } else {
            return 0;
        }
    }

    /**
     * Only the device brand decides the key; an empty brand and any brand not listed fall back to
     * the same default key.
     */
    public static String getNavigationBarSettingKey() {
        //按厂商返回全面屏手势对应的系统设置项
        String tempX = Build.BRAND;
        if (TextUtils.isEmpty(tempX)) {
            return "navigationbar_is_min";
        } else if (tempX.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (tempX.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (tempX.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (tempX.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            //其它手机, 通过判断 navigationbar_is_min 设置项
            return "navigationbar_is_min";
        }
    }

    //获取虚拟按键的高度
    public static int getNavigationBarHeightFromResources(Context context) {
        int result = 0;
        // The framework's navigation_bar_height dimen is looked up by name; getIdentifier returns
        // 0 when it does not exist, which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //获取虚拟导航栏的高度
    public static int getNavigationBarHeightCompat(Context context) {
        // API 29 以上固定返回0
        if (Build.VERSION.SDK_INT > 29) {
            return 0;
        }
        // 导航栏是否隐藏
        if (NavigationBarUtils.isNavigationBarHidden(context)) {
            return 0;
        }
        if (!(context instanceof Activity)) {
            return 0;
        }
        return NavigationBarUtils.getNavigationBarHeight((Activity) context);
    }

    //Activity中是否有虚拟按键
    public static boolean isNavigationBarVisible(Activity activity) {
        boolean isVisible = false;
        // A missing background view counts as not visible, so getNavigationBarHeight then returns
        // 0.
        View contentView = activity.findViewById(android.R.id.navigationBarBackground);
        if (contentView == null) {
            return isVisible;
        }
        int visibility = contentView.getVisibility();
        isVisible = (visibility != View.GONE && visibility != View.INVISIBLE);
        return isVisible;
    }

    //导航栏是否隐藏，根据厂商的全面屏手势设置项判断
    public static boolean isNavigationBarHidden(Context context) {
        // A missing setting reads as the default 0, meaning shown; any non-zero value means
        // hidden.
        int rtn = Settings.Global.getInt(context.getContentResolver(), getNavigationBarSettingKey(), 0);
        return rtn != 0;
    }

    //设置虚拟按键颜色
    public static void setNavigationBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        //取消导航栏半透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置颜色
        window.setNavigationBarColor(color);
    }
}
