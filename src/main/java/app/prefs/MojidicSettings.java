/*
 * Singleton over the "mojidic_settings" preferences holding search-service choices, image upload
 * records, the debug channel, logout keys and first-open state. init must be called before any
 * accessor. The two search-service getters migrate legacy keys on read: a stored int id becomes a
 * v2 objectId, and a comma list moves to the v2 list key. Stored ids are resolved against
 * SearchWebServices.getServices().
 */
package app.prefs;

import app.common.SearchWebServices;

import app.config.AppConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.alvero.hcbase.entities.SearchWebService;

import java.util.ArrayList;
import java.util.List;

public class MojidicSettings {
    private static final MojidicSettings INSTANCE = new MojidicSettings();

    private SharedPreferences prefs;

    private MojidicSettings() {
    }

    public static MojidicSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Falls back to the first service in getServices() when nothing is stored or the stored id
     * matches no current service.
     */
    public SearchWebService getDefaultSearchWebService() {
        SearchWebService service = (SearchWebService) SearchWebServices.getServices().get(0);
        String objectId = prefs.getString("browser_search_default_v2", "");
        if (TextUtils.isEmpty(objectId)) {
            int id = prefs.getInt("browser_search_default", -1);
            // Migrates the legacy int id: resolves it with findById, saves its objectId under the
            // v2 key and resets the legacy value to -1 so the migration runs only once.
            if (id != -1) {
                service = SearchWebServices.findById(id);
                setDefaultSearchWebService(service.getObjectId());
                prefs.edit().putInt("browser_search_default", -1).commit();
            }
        }
        // The local objectId still holds the value read before migration, so after a migration
        // this loop normally keeps the service found by findById.
        for (SearchWebService item : (List<SearchWebService>) SearchWebServices.getServices()) {
            if (TextUtils.equals(item.getObjectId(), objectId)) {
                service = item;
                break;
            }
        }
        return service;
    }

    public String getLastFirstOpenVersion() {
        return prefs.getString("event_track_first_open_last_version", "");
    }

    public String getImageUploadRecordId(String entityKey, String entityId) {
        // The key joins the prefix, entityKey and entityId with no separator; for example, "word"
        // and "12" give "image_upload_record_id_word12".
        return prefs.getString("image_upload_record_id_" + entityKey + entityId, "");
    }

    public String getImageUploadTempFile(String entityKey, String entityId) {
        return prefs.getString("image_upload_temp_file_" + entityKey + entityId, "");
    }

    public String getLastDebugChannelCode() {
        // Defaults to "10000" when no channel code has been saved.
        return prefs.getString("last_debug_channel_code", "10000");
    }

    public String getLogoutAccessKey(String accessKey) {
        return prefs.getString("logout_access_key" + accessKey, "");
    }

    public List<SearchWebService> getSearchWebServiceList() {
        String ids_v2 = prefs.getString("browser_search_list_v2","");
        String ids = prefs.getString("browser_search_list", "");
        // Moves the legacy comma list to the v2 key and clears the legacy key; ids_v2 is read
        // again afterwards, so the migrated list already applies to this call.
        if (TextUtils.isEmpty(ids_v2)) {
            String[] array = TextUtils.split(ids,",");
            if (!TextUtils.isEmpty(ids) && array != null && array.length > 0) {
                List<SearchWebService> list = SearchWebServices.getServicesByIds(array);
                setSearchWebServiceList(list);
                ids_v2 = prefs.getString("browser_search_list_v2", "");
                prefs.edit().putString("browser_search_list", "").commit();
            }
        }

        // Keeps the stored order and drops ids that match no current service. If none match, the
        // result is an empty list rather than the full service list.
        String [] array = TextUtils.split(ids_v2,",");
        if (!TextUtils.isEmpty(ids_v2) && array != null && array.length > 0) {
            List<SearchWebService> result = new ArrayList<>();

            for (String id : array) {
                for (SearchWebService item : (List<SearchWebService>) SearchWebServices.getServices()) {
                    if (item.getObjectId().equals(id)) {
                        result.add(item);
                        break;
                    }
                }
            }
            return result;
        }
        // With no v2 list stored, the full list from getServices() is returned as is.
        return SearchWebServices.getServices();
    }

    public boolean isShowFirstIntoApp() {
        return prefs.getBoolean("show_first_into_app", false);
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("mojidic_settings", Context.MODE_PRIVATE);
    }

    public boolean isBrightModeEnabled() {
        // When the key has never been written, the default comes from AppConfig.isEnableLog().
        boolean defaultValue = AppConfig.getInstance().isEnableLog();
        return prefs.getBoolean("bright_mode_enable", defaultValue);
    }

    public void setBrightModeEnabled(boolean enabled) {
        prefs.edit().putBoolean("bright_mode_enable", enabled).commit();
    }

    public void setDefaultSearchWebService(String objectId) {
        prefs.edit().putString("browser_search_default_v2", objectId).commit();
    }

    public void setImageUploadRecordId(String entityKey, String entityId, String recordId) {
        prefs.edit().putString("image_upload_record_id_" + entityKey + entityId, recordId).commit();
    }

    public void setImageUploadTempFile(String entityKey, String entityId, String path) {
        prefs.edit().putString("image_upload_temp_file_" + entityKey + entityId, path).commit();
    }

    public void setLastDebugChannelCode(String channelCode) {
        prefs.edit().putString("last_debug_channel_code", channelCode).commit();
    }

    public void setLogoutAccessKey(String accessKey, String logoutAccessKey) {
        prefs.edit().putString("logout_access_key" + accessKey, logoutAccessKey).commit();
    }

    /**
     * Stores the objectIds joined with commas; for example, services "a" and "b" give "a,b". A
     * null or empty list stores "", which makes getSearchWebServiceList return every service.
     */
    public void setSearchWebServiceList(List<SearchWebService> services) {
        String value = "";
        if (services != null && !services.isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (SearchWebService item : services) {
                ids.add(item.getObjectId());
            }
            value = TextUtils.join(",", ids);
        }
        prefs.edit().putString("browser_search_list_v2", value).commit();
    }

    public void setShowFirstIntoApp(boolean isShow) {
        // Uses apply, which writes in the background, while the other setters here block on
        // commit.
        prefs.edit().putBoolean("show_first_into_app", isShow).apply();
    }

    public void saveFirstOpenVersion() {
        // Records the current app version name, which getLastFirstOpenVersion reads back.
        prefs.edit().putString("event_track_first_open_last_version",
                AppUtils.getAppVersionName()).commit();
    }
}
