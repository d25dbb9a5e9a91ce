/*
 * Resolves the app's current locale from a Context's resource configuration, falling back to the
 * JVM default when anything is missing, and decides whether that locale means Traditional Chinese.
 * The device check passes the global application from Utils.getApp into the Context check, which
 * passes its resolved locale into the locale rule.
 */
package app.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

import com.blankj.utilcode.util.Utils;

public abstract class LocaleUtil {
    public static Locale getAppLocale(Context context) {
        if (context == null || context.getResources() == null) {
            return Locale.getDefault();
        }
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return Locale.getDefault();
        }
        Locale locale = null;
        LocaleList localeList = configuration.getLocales();
        if (localeList != null) {
            locale = localeList.get(0);
        }
        return locale == null ? Locale.getDefault() : locale;
    }

    public static boolean isTraditionalChineseDevice() {
        return isTraditionalChinese(Utils.getApp());
    }

    public static boolean isTraditionalChinese(Context context) {
        return isTraditionalChineseLocale(getAppLocale(context));
    }

    public static boolean isTraditionalChineseLocale(Locale locale) {
        if (locale == null) return false;

        // Lowercasing with Locale.US keeps the comparison independent of device rules for case
        // mapping, such as Turkish dotted i.
        String country = locale.getCountry().toLowerCase(Locale.US);
        String language = locale.getLanguage().toLowerCase(Locale.US);
        // Taiwan counts as traditional whatever script is set, so even zh-Hans-TW returns true.
        if (country.contains("tw") && language.contains("zh")) {
            return true;
        }

        boolean HK = country.contains("hk") && language.contains("zh");
        boolean MO = country.contains("mo") && language.contains("zh");
        boolean CN = country.contains("cn") && language.contains("zh");
        // Chinese in any other region, and every non-Chinese language, is rejected here.
        if (!HK && !MO && !CN) {
            return false;
        }

        // Hong Kong and Macau default to traditional when no script is given
        String script = locale.getScript();
        if (TextUtils.isEmpty(script) && !CN) {
            return true;
        }

        // An explicit script decides. For example, zh-Hant-CN gives true and zh-Hans-HK gives
        // false, while zh-CN with no script gives false because its empty script contains no
        // "hant".
        return script.toLowerCase(Locale.US).contains("hant");
    }
}
