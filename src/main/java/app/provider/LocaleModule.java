package app.provider;

import app.data.ModuleData;
import app.locale.LanguagePair;

/** A unit of language-pair dependent data that LocaleManager registers and loads by key. */
public interface LocaleModule {
    String getKey();

    boolean isDiskModule();

    boolean isMemoryModule();

    /** Lower values come first. */
    int getPriority();

    /** Drops what was loaded, so the next load reads again. */
    void refresh();

    LoadResult load(boolean forceRefresh, LocaleRequest request);

    /** Data for a module when it has none of its own. */
    interface Fallback {
        ModuleData getData(String moduleKey, LanguagePair pair);

        int getVersion(String moduleKey);
    }
}
