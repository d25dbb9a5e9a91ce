/*
 * Holds one process-wide ObjectCache, created when the class loads and returned by getInstance.
 */
package app.cache;

public abstract class CacheHolder {
    private static final ObjectCache instance = new ObjectCache();

    public static final ObjectCache getInstance() {
        return instance;
    }
}
