/*
 * Resource shortcuts for colors, dp-to-pixel conversion and formatted strings. getColor$default
 * follows the Kotlin default-argument convention: bit 0 of its mask stands for an omitted context.
 */
package app.util;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;

import app.base.CoreApplication;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

public abstract class ResourceUtils2 {
    public static final int getColor(int i, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, i);
    }

    public static int getColor$default(int i, Context context, int i2, Object obj) {
        // Bit 0 set means the context was not given, so the application context is used; e.g.
        // getColor$default(id, null, 1, null) resolves the color against the app.
        if ((i2 & 1) != 0) {
            context = CoreApplication.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApp(...)");
        }
        return getColor(i, context);
    }

    public static final int dpToPx(int i) {
        // ConvertUtils scales by the current display density, so the result depends on the device.
        return ConvertUtils.dp2px(i);
    }

    public static final String getFormattedString(int i, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // The varargs array is copied before being handed on, so the formatter cannot alter the
        // caller's array.
        String string = StringUtils.getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
