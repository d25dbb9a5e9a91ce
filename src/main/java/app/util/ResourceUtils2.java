package app.util;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;

import app.base.BaseApplication;

import app.common.ColorUtils;

import java.util.Arrays;

public abstract class ResourceUtils2 {
    public static final int getColor(int i, Context context) {
        S7.n_2.f(context, "context");
        return ColorUtils.getColor(context, i);
    }

    /**
     * Bit 0 of i2 set means the caller left context out, and the application context is used. obj
     * is never read.
     */
    public static int getColor$default(int i, Context context, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            context = BaseApplication.getContext();
            S7.n_2.e(context, "getApp(...)");
        }
        return getColor(i, context);
    }

    public static final int dpToPx(int i) {
        return ConvertUtils.dp2px(i);
    }

    /**
     * A copy of formatArgs is passed on, so the formatter never sees the caller's array.
     */
    public static final String getFormattedString(int i, Object... formatArgs) {
        S7.n_2.f(formatArgs, "formatArgs");
        String string = StringUtils.getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
        S7.n_2.e(string, "getString(...)");
        return string;
    }
}
