/*
 * Converts simplified Chinese characters to traditional ones using a character map loaded from the
 * asset language/simp2trad.json. loadMappings must run first: it fills the static forward map and
 * its reverse. It leaves the forward map null unless LocaleUtil.isTraditionalChinese reports true,
 * and then convert returns its input unchanged. convert checks containsChinese first. It then
 * replaces each mapped character unless the replacement is kanji and a nearby character is kana or
 * a tradToSimp key.
 */
package app.locale;

import android.content.Context;
import android.content.res.AssetManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.base.CoreApplication;
import app.core.util.JapaneseScript;
import app.core.util.LocaleUtil;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class ChineseConverter
{
    public static final ChineseConverter INSTANCE = new ChineseConverter();

    /**
     * Keys and values are single-character strings. Stays null until loadMappings succeeds for a
     * traditional Chinese locale.
     */
    private static HashMap<String, String> simpToTrad;
    /**
     * Reverse of simpToTrad, rebuilt after each successful parse; if two keys share a value, the
     * entry iterated last wins.
     */
    private static HashMap<String, String> tradToSimp;

    private ChineseConverter()
    {
    }

    /**
     * 检测是否包含 中文.
     */
    public final boolean containsChinese(String src)
    {
        if (src == null || src.length() == 0)
        {
            return false;
        }

        Character character = null;
        for (int i = 0; i < src.length(); i++)
        {
            char c = src.charAt(i);

            // Only characters present as keys of the forward map count, so the result is false
            // whenever that map is null.
            boolean b = simpToTrad != null ? simpToTrad.containsKey(String.valueOf(c)) : false;

            if (b)
            {
                character = Character.valueOf(c);
                break;
            }
        }

        return character != null;
    }

    /**
     * 加载 转换 表.
     */
    public final void loadMappings()
    {
        try
        {
            Context context = CoreApplication.getContext();
            String jsonText = null;

            // Cleared before the locale check so that a non-traditional locale disables
            // conversion.
            simpToTrad = null;

            if (!LocaleUtil.isTraditionalChinese(context))
            {
                return;
            }

            AssetManager assets = context.getResources().getAssets();
            InputStream mappingStream = assets.open("language/simp2trad.json");

            BufferedReader reader = new BufferedReader(new InputStreamReader(mappingStream, Charsets.UTF_8), 8192);
            try
            {
                jsonText = ConvertUtils.inputStream2String(mappingStream, "UTF-8");
            }
            catch (Throwable e)
            {
                try
                {
                    throw e;
                }
                finally
                {
                    CloseableKt.closeFinally(reader, e);
                }
            }

            CloseableKt.closeFinally(reader, null);

            if (jsonText == null || jsonText.length() == 0)
            {
                return;
            }

            // Parse failures are only printed and leave simpToTrad null. Failures opening the
            // asset reach the outer catch and are rethrown unchecked.
            try
            {
                Gson gson = new Gson();
                // MapTypeToken supplies the HashMap<String, String> type so Gson keeps the generic
                // arguments.
                simpToTrad = gson.fromJson(jsonText, new MapTypeToken().getType());

                tradToSimp = new HashMap();

                if (simpToTrad != null)
                {
                    Set entrySet = simpToTrad.entrySet();

                    Iterator iterator = entrySet.iterator();

                    while (iterator.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        HashMap tradToSimp2 = this.tradToSimp;
                        tradToSimp2.put(entry.getValue(), entry.getKey());
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 目标字为汉字时, 附近有假名或繁体字则不转换.
     */
    public final boolean isSafeToConvert(Character targetChar, int index, String src)
    {
        if (targetChar == null)
        {
            return true;
        }
        // A non-kanji target is always allowed. A kanji target is refused when any character in
        // the window is kana or is a key of tradToSimp.
        if (JapaneseScript.isKanji(targetChar))
        {
            // The window covers up to four characters on each side plus index itself; for index 2
            // in a 10-character string it spans positions 0 to 6.
            int start = Math.max(0, index - 4);
            int end = Math.min(index + 5, src.length());

            for (int j = start; j < end; j++)
            {
                char neighbor = src.charAt(j);

                if (JapaneseScript.isKana(neighbor))
                {
                    return false;
                }
                else
                {
                    HashMap tradToSimp2 = this.tradToSimp;
                    boolean isSimpDistinctChar = tradToSimp2 != null ? tradToSimp2.containsKey(String.valueOf(neighbor)) : false;

                    if (isSimpDistinctChar)
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public final String convert(String src)
    {
        int index;
        String replacement = null;

        if (src != null && src.length() != 0)
        {
            boolean containsChinese = containsChinese(src);

            if (!containsChinese)
            {
                return src;
            }
            else
            {
                StringBuffer result = new StringBuffer();
                index = 0;

                for (int i = 0; i < src.length(); ++i)
                {
                    char oldChar = src.charAt(i);
                    HashMap simpToTrad2 = this.simpToTrad;
                    if (simpToTrad2 != null)
                    {
                        replacement = (String) simpToTrad2.get(String.valueOf(oldChar));
                    }

                    // The test uses the replacement's first character but the original string, so
                    // neighbours are judged before any conversion; index always equals i.
                    if (replacement != null && this.isSafeToConvert(Character.valueOf(replacement.charAt(0)), index, src))
                    {
                        result.append(replacement);
                    }
                    else
                    {
                        result.append(oldChar);
                    }

                    ++index;
                }

                replacement = result.toString();
                return replacement;
            }
        }
        else
        {
            return src;
        }
    }

    /**
     * The generic cast is erased, so any Throwable, checked or not, is rethrown without a throws
     * clause. The RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
