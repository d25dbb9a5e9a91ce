/*
 * An Android LruCache from CacheKey to value whose entryRemoved hook forwards each removal to a
 * replaceable three-argument listener, which starts as the no-op default.
 */
package app.cache;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import android.util.LruCache;

public final class EvictingLruCache extends LruCache<CacheKey, Object> {

    private Function3 entryRemovedListener;

    public EvictingLruCache(int i) {
        super(i);
        this.entryRemovedListener = DefaultEntryRemovedListener.INSTANCE;
    }

    public final void setEntryRemovedListener(Function3 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.entryRemovedListener = block;
    }

    /**
     * LruCache calls entryRemoved for evictions and also when put replaces or remove deletes an
     * entry. The flag z is not passed on, so the listener handles all three cases alike.
     */
    @Override
    protected void entryRemoved(boolean z, CacheKey cacheKey, Object obj, Object obj2) {
        super.entryRemoved(z, cacheKey, obj, obj2);
        this.entryRemovedListener.invoke(cacheKey, obj, obj2);
    }
}
