package app.cloud;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of cloud responses, keyed by API path and parameters. A request opts in by
 * carrying "com.alvero.LOCAL_CACHE_TIME" (milliseconds): a cached response younger than that is
 * valid; without it (or with 0) the request always goes to the network.
 */
public final class CloudCache {
    public static final CloudCache INSTANCE = new CloudCache();
    private static final String CACHE_TIME_KEY = "com.alvero.LOCAL_CACHE_TIME";

    private final Map<String, CloudResponse> entries = new ConcurrentHashMap<>();
    private final boolean cacheEnabled = true;

    private CloudCache() {
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isCacheValid(String apiPath, Map<String, Object> params) {
        Object time = params == null ? null : params.get(CACHE_TIME_KEY);
        if (!(time instanceof Number) || ((Number) time).longValue() <= 0) {
            return false;
        }
        CloudResponse cached = entries.get(key(apiPath, params));
        return cached != null
                && System.currentTimeMillis() - cached.getResponseTime() < ((Number) time).longValue();
    }

    public CloudResponse getCloudResponse(String apiPath, Map<String, Object> params) {
        return entries.get(key(apiPath, params));
    }

    public void putCache(String apiPath, Map<String, Object> params, CloudResponse response) {
        entries.put(key(apiPath, params), response);
    }

    private static String key(String apiPath, Map<String, Object> params) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            sorted.putAll(params);
        }
        sorted.remove(CACHE_TIME_KEY);
        return apiPath + "?" + sorted;
    }
}
