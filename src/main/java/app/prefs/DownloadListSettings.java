/*
 * Singleton that stores one URL per store id in the "download_list_setting" preferences. init must
 * run first, otherwise prefs is null. Keys are "store_url_" plus the id; for example, id "7" gives
 * "store_url_7". A missing entry reads as "", and putStoreUrl writes synchronously with commit.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadListSettings {
    private static final DownloadListSettings INSTANCE = new DownloadListSettings();

    private SharedPreferences prefs;

    private DownloadListSettings() {
    }

    private static String buildKey(String key, String numberKey) {
        return key + "_" + numberKey;
    }

    public static DownloadListSettings getInstance() {
        return INSTANCE;
    }

    public String getStoreUrl(String storeId) {
        String key = buildKey("store_url", storeId);
        return prefs.getString(key, "");
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("download_list_setting", Context.MODE_PRIVATE);
    }

    public void putStoreUrl(String storeId, String url) {
        String key = buildKey("store_url", storeId);
        prefs.edit().putString(key, url).commit();
    }
}
