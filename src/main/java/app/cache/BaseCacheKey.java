package app.cache;

/**
 * Base of cache keys that name a cached item by its target type and id.
 */
public abstract class BaseCacheKey {
    protected final int targetType;
    protected final String id;

    public BaseCacheKey(int targetType, String id) {
        this.targetType = targetType;
        this.id = id;
    }
}
