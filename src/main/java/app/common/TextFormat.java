/*
 * Wraps String.format with a fixed locale, so "%.1f" of 1.5 gives "1.5" whatever the device
 * language.
 */
package app.common;

import java.util.Locale;
import java.util.Random;

/**
 *  文本格式化工具类
 * */
public abstract class TextFormat {

    private static final Random random = new Random();


    //使用Locale.US 格式化，避免受系统语言影响
    public static String format(String paramString, Object... paramVarArgs) {
        return String.format(Locale.US, paramString, paramVarArgs);
    }
}
