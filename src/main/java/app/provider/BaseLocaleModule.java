/*
 * Keeps one loaded result and the pair it belongs to. load answers from memory when the pair
 * matches and otherwise asks the manager's fallback. refresh clears both. All three methods that
 * touch this state are synchronized, so a load and a refresh cannot interleave.
 */
package app.provider;

import app.data.ModuleData;
import app.locale.LanguagePair;
import app.locale.LocaleManager;

/**
 * A module that keeps the data it loaded per language pair in memory; what it has not loaded comes
 * from the manager's fallback.
 */
public abstract class BaseLocaleModule implements LocaleModule {
    protected final LocaleManager manager;
    private final String key;
    private LanguagePair loadedPair;
    private ModuleData loaded;

    protected BaseLocaleModule(LocaleManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public synchronized void refresh() {
        loadedPair = null;
        loaded = null;
    }

    @Override
    public synchronized LoadResult load(boolean forceRefresh, LocaleRequest request) {
        // A plain LocaleRequest falls back to the manager's current pair.
        LanguagePair pair = request instanceof PairLocaleRequest ? ((PairLocaleRequest) request).pair : LocaleManager.getCurrentPair();
        // Null data never counts as cached, so a pair with no data asks the fallback again on
        // every load.
        if (!forceRefresh && loaded != null && pair.equals(loadedPair)) {
            return new LoadResult(loaded, true);
        }
        loaded = manager.getFallback().getData(key, pair);
        loadedPair = pair;
        return new LoadResult(loaded, false);
    }
}
