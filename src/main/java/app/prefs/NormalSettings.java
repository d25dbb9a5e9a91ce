/*
 * Singleton over the "normal_setting" preferences holding version tracking, server type, update
 * timestamps, theme, font, dark mode and privacy flags. init must run before any accessor. Setters
 * write synchronously with commit, except setPrivacyFlag, which uses apply. The save methods write
 * only when the value changed. The font defaults chain: isUseJpFont falls back to the negation of
 * isUseSystemFont, which falls back to AppConfig.isAutoPlayEnabled().
 */
package app.prefs;

import app.config.AppConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alvero.hcbase.entities.VersionDetailsEntity;

public class NormalSettings {
    private static final NormalSettings INSTANCE = new NormalSettings();

    private SharedPreferences prefs;

    private NormalSettings() {
    }

    public static NormalSettings getInstance() {
        return INSTANCE;
    }

    public void setDownloadListLastUpdateTime(long time) {
        prefs.edit().putLong("download_list_last_update_time", time).commit();
    }

    public void setFollowSystemMode(boolean isFollow) {
        prefs.edit().putBoolean("follow_system_mode", isFollow).commit();
    }

    public void setHasInitUserContext(boolean hasInited) {
        prefs.edit().putBoolean("has_init_user_context", hasInited).commit();
    }

    public void setLastServerUrlType(int type) {
        prefs.edit().putInt("last_server_url_type", type).commit();
    }

    public void setLastVersionCode(int versionCode) {
        prefs.edit().putInt("last_version_code", versionCode).commit();
    }

    public void setLastVersionName(String versionName) {
        prefs.edit().putString("last_version_name", versionName).commit();
    }

    public void setLatestVersionDetail(VersionDetailsEntity entity) {
        // Stored as Gson JSON text; getLatestVersionDetail parses it back.
        String json = new Gson().toJson(entity);
        prefs.edit().putString("latest_version_detail", json).commit();
    }

    public void setNewVersionDialogLastUpdateTime(long time) {
        prefs.edit().putLong("new_version_dialog_last_update_time", time).commit();
    }

    public void setOssEnableHttps(boolean enable) {
        prefs.edit().putBoolean("ossEnableHttps", enable).commit();
    }

    public void setOssEnableHttpsNews(boolean enable) {
        prefs.edit().putBoolean("ossEnableHttpsNews", enable).commit();
    }

    public void setParseConfigLastUpdateTime(long time) {
        prefs.edit().putLong("parse_config_last_update_time", time).commit();
    }

    public void setParseServerType(int type) {
        prefs.edit().putInt("parse_server_type", type).commit();
    }

    public void setPrivacyFlag(boolean flag) {
        // Uses apply, so the write finishes asynchronously, unlike the commit-based setters.
        prefs.edit().putBoolean("privacy_flag", flag).apply();
    }

    public void setUseJpFont(boolean flag) {
        prefs.edit().putBoolean("use_jp_font", flag).commit();
    }

    public void setVersionListLastUpdateTime(long time) {
        prefs.edit().putLong("version_list_last_update_time", time).commit();
    }

    public void setKeyViewCheckEnable(boolean enable) {
        prefs.edit().putBoolean("key_view_check_enable", enable).commit();
    }

    public void setVoiceOnline(boolean flag) {
        prefs.edit().putBoolean("voice_online", flag).commit();
    }

    public void saveLastServerUrlType(int type) {
        // Skips the write when the value is unchanged. On fresh prefs the default is -1, so saving
        // -1 writes nothing.
        if (getLastServerUrlType() == type) {
            return;
        }
        setLastServerUrlType(type);
    }

    public void saveLastVersionCode(int versionCode) {
        // Same guard against an unchanged value; the unset default is 0.
        if (getLastVersionCode() == versionCode) {
            return;
        }
        setLastVersionCode(versionCode);
    }

    public void saveLastVersionName(String versionName) {
        // Empty names are ignored, so this method can never clear the stored name.
        if (TextUtils.isEmpty(versionName)) return;
        if (TextUtils.equals(versionName, getLastVersionName())) return;
        setLastVersionName(versionName);
    }

    public boolean isAutoDarkMode() {
        return prefs.getBoolean("auto_dark_mode", false);
    }

    public void setAutoDarkMode(boolean autoDark) {
        prefs.edit().putBoolean("auto_dark_mode", autoDark).commit();
    }

    public String getCurrentSkinThemeName() {
        // Falls back to "moji_theme_default" when no theme has been chosen.
        return prefs.getString("current_skin_theme_name", "moji_theme_default");
    }

    public String getDeviceId() {
        return prefs.getString("device_id", "");
    }

    public long getDownloadListLastUpdateTime() {
        // A result of 0 means the time was never stored; the other last-update getters share this
        // default.
        return prefs.getLong("download_list_last_update_time", 0);
    }

    public int getLastServerUrlType() {
        return prefs.getInt("last_server_url_type", -1);
    }

    public int getLastVersionCode() {
        return prefs.getInt("last_version_code", 0);
    }

    public String getLastVersionName() {
        return prefs.getString("last_version_name", "");
    }

    public VersionDetailsEntity getLatestVersionDetail() {
        // An unset key parses "{}", which yields an entity with Gson's default field values rather
        // than null.
        String json = prefs.getString("latest_version_detail", "{}");
        VersionDetailsEntity entity = null;
        try {
            entity = new Gson().fromJson(json, VersionDetailsEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public long getNewVersionDialogLastUpdateTime() {
        return prefs.getLong("new_version_dialog_last_update_time", 0);
    }

    public long getParseConfigLastUpdateTime() {
        return prefs.getLong("parse_config_last_update_time", 0);
    }

    public int getParseServerType() {
        return prefs.getInt("parse_server_type", -1);
    }

    public boolean isPrivacyFlag() {
        return prefs.getBoolean("privacy_flag", false);
    }

    public long getVersionListLastUpdateTime() {
        return prefs.getLong("version_list_last_update_time", 0);
    }

    public boolean isAutoPlaySoundOnDetail() {
        return prefs.getBoolean("auto_play_sound_on_detail", false);
    }

    public boolean isHasInitUserContext() {
        return prefs.getBoolean("has_init_user_context", false);
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("normal_setting", Context.MODE_PRIVATE);
    }

    public boolean isFollowSystemMode() {
        return prefs.getBoolean("follow_system_mode", false);
    }

    public boolean isOssEnableHttps() {
        return prefs.getBoolean("ossEnableHttps", false);
    }

    public boolean isOssEnableHttpsNews() {
        return prefs.getBoolean("ossEnableHttpsNews", false);
    }

    public boolean isUseJpFont() {
        // Example: use_system_font unset and isAutoPlayEnabled() true makes isUseSystemFont true,
        // so this returns false unless use_jp_font was stored.
        return prefs.getBoolean("use_jp_font", !isUseSystemFont());
    }

    public boolean isUseSystemFont() {
        // The default for an unset key comes from AppConfig.isAutoPlayEnabled().
        boolean defaultValue = AppConfig.getInstance().isAutoPlayEnabled();
        return prefs.getBoolean("use_system_font", defaultValue);
    }

    public boolean isKeyViewCheckEnable() {
        return prefs.getBoolean("key_view_check_enable", false);
    }

    public boolean isVoiceOnline() {
        // Defaults to true, unlike the other flags in this class, which default to false.
        return prefs.getBoolean("voice_online", true);
    }

    public void setAutoPlaySoundOnDetail(boolean enabled) {
        prefs.edit().putBoolean("auto_play_sound_on_detail", enabled).commit();
    }

    public void setCurrentSkinThemeName(String themeName) {
        prefs.edit().putString("current_skin_theme_name", themeName).commit();
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString("device_id", deviceId).commit();
    }
}
