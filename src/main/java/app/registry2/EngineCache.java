/*
 * Caches Glide LoadPath objects by a key of three classes. A shared empty LoadPath is stored when
 * a lookup found none, so get can tell a cached miss from an unknown combination.
 */
package app.registry2;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public class EngineCache {
    /**
     * Sentinel stored in place of null; isEmptyEngine compares against it.
     */
    private static final LoadPath emptyEngine;
    private final androidx.collection.ArrayMap cache;
    /**
     * Holds one spare key. getAndSet(null) hands it to a single thread and other threads allocate
     * their own, so two lookups never share a mutable key.
     */
    private final AtomicReference reusableKey;

    static {
        emptyEngine = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    }

    public EngineCache() {
        super();
        this.cache = new androidx.collection.ArrayMap();
        this.reusableKey = new AtomicReference();
    }

    private MultiClassKey obtainKey(final Class clazz, final Class clazz2, final Class clazz3) {
        MultiClassKey reusableKey;
        if ((reusableKey = (MultiClassKey) this.reusableKey.getAndSet(null)) == null) {
            reusableKey = new MultiClassKey();
        }
        reusableKey.set(clazz, clazz2, clazz3);
        return reusableKey;
    }

    public LoadPath get(final Class clazz, final Class clazz2, final Class clazz3) {
        final MultiClassKey obtainKey = this.obtainKey(clazz, clazz2, clazz3);
        final LoadPath loadPath;
        synchronized (this.cache) {
            loadPath = (LoadPath) this.cache.get(obtainKey);
        }
        // The key returns to the pool only after the lookup, since get does not store it in the
        // map.
        this.reusableKey.set(obtainKey);
        return loadPath;
    }

    public boolean isEmptyEngine(final LoadPath loadPath) {
        return EngineCache.emptyEngine.equals(loadPath);
    }

    public void put(final Class clazz, final Class clazz2, final Class clazz3, final LoadPath loadPath) {
        synchronized (this.cache) {
            final androidx.collection.ArrayMap cache = this.cache;
            // A fresh key is needed here because the map keeps it, while the pooled key is
            // overwritten by later lookups.
            final MultiClassKey key = new MultiClassKey(clazz, clazz2, clazz3);
            LoadPath emptyEngine;
            if (loadPath == null) {
                emptyEngine = EngineCache.emptyEngine;
            }
            else {
                emptyEngine = loadPath;
            }
            cache.put(key, emptyEngine);
        }
    }
}
