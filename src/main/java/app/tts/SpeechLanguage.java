/*
 * Pairs each supported speech language with a label and its matching locales. The varargs give a
 * language-only locale followed by a country locale, so JAPANESE holds ja and ja_JP.
 */
package app.tts;

import java.util.Locale;

public enum SpeechLanguage {
    JAPANESE("JAPANESE", Locale.JAPANESE, Locale.JAPAN),
    CHINESE("CHINESE", Locale.CHINESE, Locale.CHINA);

    private String label;
    private Locale[] locales;

    SpeechLanguage(String label, Locale... locales) {
        this.label = label;
        this.locales = locales;
    }

    public Locale[] getLocales() {
        return this.locales;
    }
}
