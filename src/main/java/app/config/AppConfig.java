package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.base.CoreApplication;

/**
 * What the app knows about its build and the switches the remote configuration may turn on.
 * Until the remote configuration is fetched every switch is off.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;

    private int versionCode;
    private String versionName = "";
    private String channelCode = "official";
    private boolean remoteConfigEnabled;
    private boolean analyticsEnabled;
    private boolean offlineMode;
    private boolean updateRequired;
    private String parseServerUrl = "";

    /** Forces debug behaviour in release builds; off. */
    public static final Boolean FORCE_DEBUG = false;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception ignored) {
            // not installed as a package (never on a device): version stays 0
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    /** The user agreement page. */
    public String getFeedbackUrl() {
        CoreApplication app = CoreApplication.getInstance();
        return app != null ? app.getTermsUrl() : "";
    }

    /** The privacy policy page. */
    public String getStorageDir() {
        CoreApplication app = CoreApplication.getInstance();
        return app != null ? app.getPrivacyPolicyUrl() : "";
    }

    public String getParseServerUrl() {
        return parseServerUrl;
    }

    public void setParseServerUrl(String url) {
        parseServerUrl = url == null ? "" : url;
    }

    public boolean isRemoteConfigEnabled() {
        return remoteConfigEnabled;
    }

    /** The switch behind app.common.AppFlags (off at every start). */
    public boolean isFeatureEnabled() {
        return app.common.AppFlags.enabled;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    public boolean isDebugBuild() {
        CoreApplication app = CoreApplication.getInstance();
        return app != null && app.isDevBuild();
    }

    /** 2 for a release build (web pages from the CDN), 1 for a development build. */
    public int getLogLevel() {
        return isDebugBuild() ? 1 : 2;
    }

    public boolean isEnableLog() {
        return isDebugBuild();
    }

    /** The application id (package name). */
    public String getAppId() {
        CoreApplication app = CoreApplication.getInstance();
        return app != null ? app.getPackageName() : "";
    }

    public String getAppDisplayName() {
        CoreApplication app = CoreApplication.getInstance();
        return app != null ? app.getAppName() : "";
    }

    /** The WeChat open-platform app id (the share and login callers read it under this name). */
    public String getCdnUrl() {
        CoreApplication app = CoreApplication.getInstance();
        return app != null ? app.getWeChatAppId() : "";
    }

    /** Whether a word is read aloud on its own when opened; off unless the user turns it on. */
    public boolean isAutoPlayEnabled() {
        return false;
    }

    /** The user agreement page (login pages). */
    public String getTermsOfUseUrl() {
        return getFeedbackUrl();
    }

    /** The privacy policy page (login pages). */
    public String getPrivacyUrl() {
        return getStorageDir();
    }

    /** The QQ app id; empty: no QQ sign-in. */
    public String getBaseUrl() {
        return "";
    }

    /** The Weibo app key; empty: no Weibo sign-in. */
    public String getAppTitle() {
        return "";
    }
}
