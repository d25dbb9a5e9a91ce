/*
 * Pins how LocaleUtil.isTraditionalChineseLocale reads a language tag. With no script, the Taiwan
 * and Hong Kong regions count as Traditional and mainland China doesn't. An explicit script wins
 * over the region, and English in Hong Kong doesn't count.
 */
package app.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class LocaleUtilTest {
    @Test
    public void traditionalChineseFollowsRegionThenScript() {
        assertTrue(LocaleUtil.isTraditionalChineseLocale(Locale.forLanguageTag("zh-TW")));
        assertTrue(LocaleUtil.isTraditionalChineseLocale(Locale.forLanguageTag("zh-HK")));
        assertFalse(LocaleUtil.isTraditionalChineseLocale(Locale.forLanguageTag("zh-CN")));
        assertTrue(LocaleUtil.isTraditionalChineseLocale(Locale.forLanguageTag("zh-Hant-CN")));
        assertFalse(LocaleUtil.isTraditionalChineseLocale(Locale.forLanguageTag("zh-Hans-MO")));
        assertFalse(LocaleUtil.isTraditionalChineseLocale(Locale.forLanguageTag("en-HK")));
    }
}
