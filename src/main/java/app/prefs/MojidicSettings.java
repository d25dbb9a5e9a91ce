package app.prefs;

// OFF-PATH(remote): import app.common.SearchWebServices;

import app.config.AppConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
// OFF-PATH(remote): import com.alvero.hcbase.entities.SearchWebService;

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
     * Starts from the first registered service, so getServices() must not be empty; a stored
     * objectId matching no service leaves that fallback.
     */
    // OFF-PATH(remote): SearchWebService and SearchWebServices (the browser's search engines) are not in the build yet.
    // OFF-PATH(remote): public SearchWebService getDefaultSearchWebService() {
        // OFF-PATH(remote): SearchWebService service = (SearchWebService) SearchWebServices.getServices().get(0);
        // OFF-PATH(remote): String objectId = prefs.getString("browser_search_default_v2", "");
        // OFF-PATH(remote): if (TextUtils.isEmpty(objectId)) {
            // OFF-PATH(remote): int id = prefs.getInt("browser_search_default", -1);
            // OFF-PATH(remote): // One-time migration from the legacy int id: its objectId goes to the v2 key and the
            // OFF-PATH(remote): // legacy key is reset to -1 so this does not run again.
            // OFF-PATH(remote): if (id != -1) {
                // OFF-PATH(remote): service = SearchWebServices.findById(id);
                // OFF-PATH(remote): setDefaultSearchWebService(service.getObjectId());
                // OFF-PATH(remote): prefs.edit().putInt("browser_search_default", -1).commit();
            // OFF-PATH(remote): }
        // OFF-PATH(remote): }
        // OFF-PATH(remote): // A stored v2 objectId overrides the fallback when some service has it.
        // OFF-PATH(remote): for (SearchWebService item : (List<SearchWebService>) SearchWebServices.getServices()) {
            // OFF-PATH(remote): if (TextUtils.equals(item.getObjectId(), objectId)) {
                // OFF-PATH(remote): service = item;
                // OFF-PATH(remote): break;
            // OFF-PATH(remote): }
        // OFF-PATH(remote): }
        // OFF-PATH(remote): return service;
    // OFF-PATH(remote): }

    public String getLastFirstOpenVersion() {
        return prefs.getString("event_track_first_open_last_version", "");
    }

    /**
     * The key joins entityKey and entityId with no separator, e.g. "word" and "15" give
     * "image_upload_record_id_word15".
     */
    public String getImageUploadRecordId(String entityKey, String entityId) {
        return prefs.getString("image_upload_record_id_" + entityKey + entityId, "");
    }

    public String getImageUploadTempFile(String entityKey, String entityId) {
        return prefs.getString("image_upload_temp_file_" + entityKey + entityId, "");
    }

    public String getLastDebugChannelCode() {
        return prefs.getString("last_debug_channel_code", "10000");
    }

    /**
     * No separator here either: accessKey is appended straight after "logout_access_key".
     */
    public String getLogoutAccessKey(String accessKey) {
        return prefs.getString("logout_access_key" + accessKey, "");
    }

    // OFF-PATH(remote): SearchWebService and SearchWebServices (the browser's search engines) are not in the build yet.
    // OFF-PATH(remote): public List<SearchWebService> getSearchWebServiceList() {
        // OFF-PATH(remote): String ids_v2 = prefs.getString("browser_search_list_v2","");
        // OFF-PATH(remote): String ids = prefs.getString("browser_search_list", "");
        // OFF-PATH(remote): // Moves the legacy comma list to the v2 key and clears the legacy key; ids_v2 was read
        // OFF-PATH(remote): // earlier, so this call still returns every service and the migrated list applies from the
        // OFF-PATH(remote): // next call.
        // OFF-PATH(remote): if (TextUtils.isEmpty(ids_v2)) {
            // OFF-PATH(remote): String[] array = TextUtils.split(ids,",");
            // OFF-PATH(remote): if (!TextUtils.isEmpty(ids) && array != null && array.length > 0) {
                // OFF-PATH(remote): List<SearchWebService> list = SearchWebServices.getServicesByIds(array);
                // OFF-PATH(remote): setSearchWebServiceList(list);
                // OFF-PATH(remote): prefs.edit().putString("browser_search_list", "").commit();
            // OFF-PATH(remote): }
        // OFF-PATH(remote): }

        // OFF-PATH(remote): String [] array = TextUtils.split(ids_v2,",");
        // OFF-PATH(remote): if (!TextUtils.isEmpty(ids_v2) && array != null && array.length > 0) {
            // OFF-PATH(remote): List<SearchWebService> result = new ArrayList<>();

            // OFF-PATH(remote): // The result keeps the stored order; ids with no matching service are dropped.
            // OFF-PATH(remote): for (String id : array) {
                // OFF-PATH(remote): for (SearchWebService item : (List<SearchWebService>) SearchWebServices.getServices()) {
                    // OFF-PATH(remote): if (item.getObjectId().equals(id)) {
                        // OFF-PATH(remote): result.add(item);
                        // OFF-PATH(remote): break;
                    // OFF-PATH(remote): }
                // OFF-PATH(remote): }
            // OFF-PATH(remote): }
            // OFF-PATH(remote): return result;
        // OFF-PATH(remote): }
        // OFF-PATH(remote): return SearchWebServices.getServices();
    // OFF-PATH(remote): }

    public boolean isShowFirstIntoApp() {
        return prefs.getBoolean("show_first_into_app", false);
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("mojidic_settings", Context.MODE_PRIVATE);
    }

    public boolean isBrightModeEnabled() {
        // With nothing stored, the default follows AppConfig.isEnableLog().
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

    // OFF-PATH(remote): SearchWebService and SearchWebServices (the browser's search engines) are not in the build yet.
    // OFF-PATH(remote): public void setSearchWebServiceList(List<SearchWebService> services) {
        // OFF-PATH(remote): String value = "";
        // OFF-PATH(remote): // A null or empty list stores "", which getSearchWebServiceList reads as unset and answers
        // OFF-PATH(remote): // with every service.
        // OFF-PATH(remote): if (services != null && !services.isEmpty()) {
            // OFF-PATH(remote): List<String> ids = new ArrayList<>();
            // OFF-PATH(remote): for (SearchWebService item : services) {
                // OFF-PATH(remote): ids.add(item.getObjectId());
            // OFF-PATH(remote): }
            // OFF-PATH(remote): value = TextUtils.join(",", ids);
        // OFF-PATH(remote): }
        // OFF-PATH(remote): prefs.edit().putString("browser_search_list_v2", value).commit();
    // OFF-PATH(remote): }

    public void setShowFirstIntoApp(boolean isShow) {
        // apply() writes in the background, unlike the commit() used by the other setters here.
        prefs.edit().putBoolean("show_first_into_app", isShow).apply();
    }

    public void saveFirstOpenVersion() {
        prefs.edit().putString("event_track_first_open_last_version",
                AppUtils.getAppVersionName()).commit();
    }
}
