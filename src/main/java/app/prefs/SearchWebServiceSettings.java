/*
 * Keeps the online search web service list per locale pair in the "search_webservices_settings"
 * preferences, as a JSON array, along with a last-update time. Every key is derived from
 * LocaleManager.getCurrentPair().format(), so switching the locale pair reads and writes a
 * different list. init must run first. Saving filters out invalid services, and reading skips
 * invalid entries.
 */
package app.prefs;

import app.locale.LocaleManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alvero.hcbase.entities.SearchWebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchWebServiceSettings {
    private static final SearchWebServiceSettings INSTANCE = new SearchWebServiceSettings();

    private SharedPreferences prefs;

    private SearchWebServiceSettings() {
    }

    /**
     * Keys are prefixed with the current locale pair id, e.g. id "zh-CN_ja" gives
     * "zh-CN_ja_online_search_webservices", so each pair keeps its own list and timestamp.
     */
    private static String buildKey(String serviceType, String keyName) {
        return serviceType + "_" + keyName;
    }

    public static SearchWebServiceSettings getInstance() {
        return INSTANCE;
    }

    private void saveSearchWebServices(String json) {
        // Writes under the current locale pair's key; passing "" clears that pair's list.
        String serviceType = LocaleManager.getCurrentPair().format();
        String key = buildKey(serviceType, "online_search_webservices");
        prefs.edit().putString(key, json).commit();
    }

    public long getLastUpdateTime() {
        String serviceType = LocaleManager.getCurrentPair().format();
        String key = buildKey(serviceType,
                "online_search_webservices_last_update_time");
        // Returns 0 when this locale pair has never recorded an update.
        return prefs.getLong(key, 0);
    }

    public List<SearchWebService> getSearchWebServices() {
        String serviceType = LocaleManager.getCurrentPair().format();
        List<SearchWebService> list = new ArrayList<>();
        String key = buildKey(serviceType, "online_search_webservices");
        String json = prefs.getString(key, "");
        // An unset or empty value gives an empty list, never null.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray services = new JSONArray(json);
            if (services.length() > 0) {
                for (int i = 0; i < services.length(); i++) {
                    JSONObject jsonObject = services.optJSONObject(i);
                    SearchWebService service = new SearchWebService();
                    service.loadFrom(jsonObject);
                    // Each array entry is loaded into a new SearchWebService and kept only if it
                    // passes isValid().
                    if (service.isValid()) {
                        list.add(service);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("search_webservices_settings", Context.MODE_PRIVATE);
    }

    public void setLastUpdateTime(long time) {
        String serviceType = LocaleManager.getCurrentPair().format();
        String key = buildKey(serviceType, "online_search_webservices_last_update_time");
        prefs.edit().putLong(key, time).commit();
    }

    public void saveSearchWebServiceList(List<SearchWebService> services) {
        // A null or empty list stores "", which getSearchWebServices reads back as an empty list.
        if (services == null || services.isEmpty()) {
            saveSearchWebServices("");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (SearchWebService service : services) {
            // Invalid services are dropped. If every service is invalid, "[]" is stored, which
            // also reads back as an empty list.
            if (service.isValid()) {
                jsonArray.put(service.toJson());
            }
        }
        saveSearchWebServices(jsonArray.toString());
    }
}
