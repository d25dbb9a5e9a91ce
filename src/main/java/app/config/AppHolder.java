package app.config;

import android.content.Context;

import app.base.CoreApplication;
import app.db.RealmDBContext;
import app.locale.Language;
import app.locale.LanguagePair;

import java.util.Arrays;
import java.util.List;

/** The application context and the app's Realm files, for code that runs outside any screen (ChineseConverter, image cache). */
public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private RealmDBContext realmContext;

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return CoreApplication.getContext();
    }

    public synchronized RealmDBContext getRealmContext() {
        if (realmContext == null) {
            realmContext = new RealmDBContext(getContext().getFilesDir());
        }
        return realmContext;
    }

    /** The language pairs this app offers: simplified or traditional Chinese to Japanese. */
    public List<LanguagePair> getLanguagePairs() {
        return Arrays.asList(LanguagePair.create(Language.SIMPLIFIED_CHINESE, Language.JP),
                LanguagePair.create(Language.TRADITIONAL_CHINESE, Language.JP));
    }
}
