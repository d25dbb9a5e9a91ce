/*
 * Holds a source and target Language and serializes them as tags joined by an underscore. parse
 * reverses format and falls back to simplified Chinese to Japanese for unusable input. obtain
 * reuses one shared instance, while create and parse return fresh objects.
 */
package app.locale;

import android.text.TextUtils;

import java.util.Objects;

import app.core.util.MiscUtil;

public class LanguagePair
{
    public Language source;
    public Language target;

    private static final LanguagePair SHARED_INSTANCE = new LanguagePair();

    private LanguagePair()
    {
    }

    private LanguagePair(Language source, Language target) {
        this.source = source;
        this.target = target;
    }

    /**
     * Every call overwrites the single shared instance, so a pair returned earlier changes too;
     * hold it only until the next call.
     */
    public static LanguagePair obtain(Language source, Language target) {
        LanguagePair pair = SHARED_INSTANCE;
        pair.source = source;
        pair.target = target;
        return pair;
    }

    public static LanguagePair create(Language source, Language target) {
        return new LanguagePair(source, target);
    }

    public static LanguagePair parse(String serialized)
    {
        LanguagePair defaultPair = LanguagePair.create(Language.SIMPLIFIED_CHINESE, Language.JP);

        if (TextUtils.isEmpty(serialized))
        {
            return defaultPair;
        }

        // A string without exactly one separator, such as "zh-CN", "zh-CN_" or "zh-CN_ja_x", gives
        // the default pair.
        String[] parts = serialized.split("_");
        if (parts == null || parts.length != 2)
        {
            return defaultPair;
        }

        Language source = Language.fromTag(parts[0]);
        Language target = Language.fromTag(parts[1]);

        // For example "ja_zh-CN" gives JP and SIMPLIFIED_CHINESE. "xx_zh-CN" maps both sides to
        // SIMPLIFIED_CHINESE because unknown tags default there, and equal sides fall back to the
        // default pair.
        if (source.equals(target))
        {
            return defaultPair;
        }

        return LanguagePair.create(source, target);
    }

    public Language getSource()
    {
        return source;
    }

    /**
     * Format: "{source}_{target}"
     */
    public String format()
    {
        // A null side contributes an empty tag.
        String src = source != null ? source.getTag() : "";
        String tgt = target != null ? target.getTag() : "";
        return MiscUtil.format("%s%s%s", src, "_", tgt);
    }

    /**
     * 是否是完整的语言对.
     */
    public boolean isComplete()
    {
        return source != null && target != null;
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        if (getClass() != object.getClass())
        {
            return false;
        }

        LanguagePair pair = (LanguagePair) object;
        return source == pair.source && target == pair.target;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(source, target);
    }

    @Override
    public String toString()
    {
        return format();
    }
}
