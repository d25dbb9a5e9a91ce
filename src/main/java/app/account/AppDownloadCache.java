/*
 * Keeps a cached map of app ids to store URLs, filled from the Parse class "AndroidDownloadList"
 * at most once per 12-hour window unless forced. refreshDownloadList compares the elapsed time
 * with a timestamp restored from NormalSettings, then queries in the background and writes each
 * valid row into DownloadListSettings. getStoreUrl reads that store and forces a refresh when the
 * lookup comes back empty.
 */
package app.account;

import android.text.TextUtils;

import app.prefs.DownloadListSettings;
import app.prefs.NormalSettings;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppDownloadCache {
    private static final AppDownloadCache INSTANCE = new AppDownloadCache();
    /**
     * 12 hours is 43,200,000 ms; with the last fetch 11 hours ago a non-forced call returns early,
     * and at 13 hours it queries.
     */
    private static final long CACHE_TTL_MS = TimeUnit.HOURS.toMillis(12);
    private long lastFetchTime = 0;

    private AppDownloadCache() {}

    public static AppDownloadCache getInstance() {
        return INSTANCE;
    }

    /* 从云端下载配置 */
    public void refreshDownloadList(boolean forceRefresh) {
        // Zero means no fetch has happened in this process yet, so the persisted time is loaded
        // once.
        if (lastFetchTime == 0) {
            lastFetchTime = NormalSettings.getInstance().getDownloadListLastUpdateTime();
        }
        long now = System.currentTimeMillis();
        if (!forceRefresh && (now - lastFetchTime <= CACHE_TTL_MS)) {
            return;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AndroidDownloadList");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                // The timestamp is stored before the error check, so a failed or empty query also
                // starts a new 12-hour window.
                lastFetchTime = now;
                NormalSettings.getInstance().setDownloadListLastUpdateTime(lastFetchTime);
                if (e != null || list == null || list.isEmpty()) {
                    return;
                }

                for (ParseObject item : list) {
                    String appId = item.getString("app_id");
                    String storeUrl = item.getString("store_url");
                    // Rows missing either field are skipped and leave the store untouched for that
                    // id.
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(storeUrl)) {
                        continue;
                    }
                    DownloadListSettings.getInstance().putStoreUrl(appId, storeUrl);
                }
            }
        });
    }

    public String getStoreUrl(String moduleName) {
        String storeUrl = DownloadListSettings.getInstance().getStoreUrl(moduleName);
        // This caller still gets the empty or null value; the forced fetch only fills the store
        // for later lookups.
        if (TextUtils.isEmpty(storeUrl)) {
            refreshDownloadList(true);
        }
        return storeUrl;
    }
}
