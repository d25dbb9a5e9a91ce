/*
 * Classifies a single char as hiragana, katakana or CJK ideograph by Unicode block range. The
 * boolean checks and the kana scan over a whole string are all built on that one classification.
 */
package app.core.util;

public abstract class JapaneseScript {
    // 0 = hiragana, 1 = katakana, 2 = CJK ideograph, 99 = anything else
    public static int scriptOf(char c) {
        if ('\u3040' <= c && c <= '\u309f') return 0;
        if ('\u30a0' <= c && c <= '\u30ff') return 1;
        // Only the main CJK Unified Ideographs block is matched. Extension blocks and characters
        // stored as surrogate pairs fall through to 99.
        if ('\u4e00' <= c && c <= '\u9fff') return 2;
        return 99;
    }

    public static boolean isHiragana(char c) { return scriptOf(c) == 0; }

    public static boolean isKatakana(char c) { return scriptOf(c) == 1; }

    public static boolean isKanji(char c) { return scriptOf(c) == 2; }

    public static boolean isKana(char c) { return isKatakana(c) || isHiragana(c); }

    public static boolean containsKana(String text) {
        // Returns at the first kana found and gives false for an empty string. A null text throws
        // NullPointerException.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isKatakana(c) || isHiragana(c)) {
                return true;
            }
        }
        return false;
    }
}
