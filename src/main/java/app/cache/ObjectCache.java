/*
 * Caches objects in three tiers keyed by class and parameters. Values of classes annotated with
 * DateFormats go to a concurrent map and stay there; other values, unless the class carries
 * NoCache, go to a ten-entry LRU cache. Whatever leaves the LRU is moved into a WeakHashMap
 * guarded by its own lock. get searches the map, then the LRU, then the weak map, and moves a weak
 * hit back into the LRU.
 */
package app.cache;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectCache {

    // values for classes annotated with DateFormats; never evicted
    private final ConcurrentHashMap<CacheKey, Object> annotatedValues = new ConcurrentHashMap<>();

    private final EvictingLruCache lruCache;

    /**
     * WeakHashMap holds its keys weakly, so an entry can vanish once its CacheKey is no longer
     * strongly reachable. Each access here locks the map, since WeakHashMap is not thread-safe.
     */
    private final WeakHashMap<CacheKey, Object> weakValues;

    public ObjectCache() {
        // Ten is an entry count, because EvictingLruCache keeps LruCache's default sizeOf, which
        // counts each entry as one.
        EvictingLruCache evictingLruCache = new EvictingLruCache(10);
        // entries evicted from the LRU cache are kept weakly so they can still be recovered
        final class EvictedEntryStore extends Lambda<Object> implements Function3<Object, Object, Object, Object> {
            EvictedEntryStore() {
                super(3);
            }

            public final void storeEvicted(CacheKey key, Object value, Object obj) {
                WeakHashMap weakMap = ObjectCache.weakValuesOf(ObjectCache.this);
                ObjectCache objectCache = ObjectCache.this;
                synchronized (weakMap) {
                    ObjectCache.weakValuesOf(objectCache).put(key, value);
                    Unit unit = Unit.INSTANCE;
                }
            }

            @Override
            public Object invoke(Object key, Object value, Object obj) {
                storeEvicted((CacheKey) key, value, obj);
                return Unit.INSTANCE;
            }
        }
        evictingLruCache.setEntryRemovedListener(new EvictedEntryStore());
        this.lruCache = evictingLruCache;
        this.weakValues = new WeakHashMap<>();
    }

    /**
     * Lets the local listener class reach the private weak map.
     */
    public static final WeakHashMap weakValuesOf(ObjectCache cache) {
        return cache.weakValues;
    }

    public final Object get(Class<?> clazz, Object... params) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(params, "params");
        CacheKey cacheKey = new CacheKey(clazz, Arrays.copyOf(params, params.length));
        Object obj = this.annotatedValues.get(cacheKey);
        if (obj == null) {
            Object obj2 = this.lruCache.get(cacheKey);
            if (obj2 == null) {
                WeakHashMap<CacheKey, Object> weakHashMap = this.weakValues;
                synchronized (weakHashMap) {
                    // Uses remove rather than get, so after promotion the value sits only in the
                    // LRU tier.
                    obj2 = weakHashMap.remove(cacheKey);
                    Unit unit = Unit.INSTANCE;
                }
                // The put runs after the lock is released. It may evict another LRU entry, and
                // that entry's listener then takes the weak-map lock itself.
                if (obj2 != null) {
                    this.lruCache.put(cacheKey, obj2);
                }
            }
            return obj2;
        }
        return obj;
    }

    public final void put(Class<?> clazz, Object obj, Object... params) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(params, "params");
        CacheKey cacheKey = new CacheKey(clazz, Arrays.copyOf(params, params.length));
        // The DateFormats check comes first, so a class carrying both annotations goes to the
        // permanent map. Null values are never stored, so a null from get always means a miss.
        if (clazz.isAnnotationPresent(DateFormats.class)) {
            if (obj != null) {
                this.annotatedValues.put(cacheKey, obj);
            }
        } else if (obj != null && !clazz.isAnnotationPresent(NoCache.class)) {
            this.lruCache.put(cacheKey, obj);
        }
    }
}
