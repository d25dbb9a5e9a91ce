package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.AppUtils;

import app.base.CoreApplication;

/**
 * App-wide values kept across starts: the version the app was first opened in, and per user and
 * image type the review record and local file of an image upload that is waiting for review.
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CoreApplication.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public String getLastFirstOpenVersion() {
        return prefs().getString("last_first_open_version", "");
    }

    public void saveFirstOpenVersion() {
        prefs().edit().putString("last_first_open_version", AppUtils.getAppVersionName()).apply();
    }

    public String getImageUploadRecordId(String userId, String key) {
        return prefs().getString("image_upload_record_id_" + key + userId, "");
    }

    public void setImageUploadRecordId(String userId, String key, String recordId) {
        prefs().edit().putString("image_upload_record_id_" + key + userId, recordId).apply();
    }

    public String getImageUploadTempFile(String userId, String key) {
        return prefs().getString("image_upload_temp_file_" + key + userId, "");
    }

    public void setImageUploadTempFile(String userId, String key, String path) {
        prefs().edit().putString("image_upload_temp_file_" + key + userId, path).apply();
    }
}
