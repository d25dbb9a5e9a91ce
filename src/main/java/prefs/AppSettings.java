package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.AppUtils;

import app.base.CoreApplication;

/**
 * App-wide values kept across starts: the version the app was first opened in. (An image upload
 * waiting for review is kept in app.prefs.MojidicSettings.)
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
}
