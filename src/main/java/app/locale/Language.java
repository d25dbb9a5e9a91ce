/*
 * Supported languages, each with a tag used in stored preferences and in serialized language
 * pairs.
 */
package app.locale;

public enum Language {
    SIMPLIFIED_CHINESE(0, "zh-CN"),
    JP(1, "ja"),
    TRADITIONAL_CHINESE(2, "zh-hant");

    private final String tag;
    private final int index;

    Language(int index, String tag)
    {
        this.index = index;
        this.tag = tag;
    }

    /**
     * 获取标识对应的枚举.
     * 不区分大小写.
     * 默认返回简体中文.
     */
    public static Language fromTag(String tag)
    {
        for (Language lang : Language.values())
        {
            if (lang.getTag().equalsIgnoreCase(tag))
            {
                return lang;
            }
        }
        // A null tag never matches, since equalsIgnoreCase returns false for null, so it also gets
        // this default.
        return Language.SIMPLIFIED_CHINESE;
    }

    public String getTag()
    {
        return tag;
    }
}
