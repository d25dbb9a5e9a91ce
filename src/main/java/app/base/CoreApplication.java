package app.base;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import app.config.AppConfig;
import app.config.ThemeManager;
import app.prefs.NormalSettings;
import com.parse.Parse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import settings.PrivacySettings;

/**
 * The application base of the shared libraries: it holds the process-wide context (getContext),
 * sets up the settings stores that everything later reads, and asks the app for its endpoints,
 * keys and identity.
 */
public abstract class CoreApplication extends Application {
    private static CoreApplication instance;

    /** The application context; set in onCreate, before any activity starts. */
    public static Context getContext() {
        return instance;
    }

    public static CoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The request core sends every call to the app's API URL (the kaiwa.api.url setting may
        // point it at another server).
        app.cloud.Config.INSTANCE.setToken(getApiBaseUrl());
        NormalSettings.getInstance().init(this);
        PrivacySettings.getInstance().init(this);
        AppConfig.getInstance().init(this);
        initParse(app.cloud.Config.INSTANCE.getToken() + "/");
        registerPlugins(ThemeManager.instance);
    }

    /**
     * Parse (remote config, the download list) is served under the same API URL. Parse is set up
     * once per process; like the request core, each of its requests goes to the URL as it is when
     * the request is made (the kaiwa.api.url setting may have pointed it elsewhere since).
     */
    private void initParse(String server) {
        AppConfig.getInstance().setParseServerUrl(server);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getPackageName())
                .server(server)
                .clientBuilder(new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request request = chain.request();
                    String url = request.url().toString();
                    String current = AppConfig.getInstance().getParseServerUrl();
                    if (url.startsWith(server) && !server.equals(current)) {
                        request = request.newBuilder().url(current + url.substring(server.length())).build();
                    }
                    return chain.proceed(request);
                }))
                .build());
    }

    /** Lets the app add theme plugins; the base registers none. */
    protected void registerPlugins(ThemeManager themeManager) {
        themeManager.init(this);
    }

    public abstract String getApiBaseUrl();
    public abstract String getServerBaseUrl();
    public abstract String getApiUrlForType();
    public abstract String getTestBaseUrl();
    public abstract String getDebugBaseUrl();
    public abstract String getSharedSecret();
    public abstract boolean isDevBuild();
    public abstract boolean isWeChatEnabled();
    public abstract String getWeChatAppId();
    public abstract String getDebugApiUrl();
    public abstract String getTestApiUrl();
    public abstract int getServerType();
    public abstract Map getExtraParams();
    public abstract String getPackageSuffix();
    public abstract String getEncryptionKey();
    public abstract String getSignKey();
    public abstract String getAppSecret();
    public abstract String getAppName();
    public abstract String getPrivacyPolicyUrl();
    public abstract String getTermsUrl();
    public abstract boolean isPrivacyAccepted();
    public abstract String getReleaseApiUrl();
    public abstract String getUserIdentity();
    public abstract int getAppNameRes();
}
