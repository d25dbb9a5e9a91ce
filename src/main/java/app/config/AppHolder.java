package app.config;

import android.content.Context;

import app.base.CoreApplication;
import app.locale.Language;
import app.locale.LanguagePair;

import java.util.Arrays;
import java.util.List;

/** The application context, for code that runs outside any screen (ChineseConverter). */
public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return CoreApplication.getContext();
    }

    /** The language pairs this app offers: simplified or traditional Chinese to Japanese. */
    public List<LanguagePair> getLanguagePairs() {
        return Arrays.asList(LanguagePair.create(Language.SIMPLIFIED_CHINESE, Language.JP),
                LanguagePair.create(Language.TRADITIONAL_CHINESE, Language.JP));
    }
}
