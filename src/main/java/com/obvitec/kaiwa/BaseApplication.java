/*
 * Abstract application base that answers the CoreApplication hooks for this app: API hosts for
 * release, debug and test, server type, keys, legal page URLs and the current user identity.
 * onCreate runs startup in a fixed order. Storage, activity helpers, the cache, flags and theme
 * come first, then modules, the feedback handler and managers. After those come image
 * placeholders, the font inflation interceptor and finally the activity lifecycle tracker.
 * MyApplication extends it and adds its own setup after calling super.onCreate.
 */
package com.obvitec.kaiwa;

import app.account.ApiUrls;

import app.common.AppFlags;
import app.base.CoreApplication;
import app.base.PlaceholderRes;
import app.cache2.AppCache;
import app.cloud.Config;
import app.common.FeedbackDispatcher;
import app.config.ThemeManager;
import app.image.ImageLoader;
import app.image.ImageType;
import app.res.DimenRes;
import app.res.StringRes;
import app.upload.OssCredentials;
import app.upload.UploadManager;

import android.content.res.Resources;

import com.zalveno.base.account.AccountManager;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import helpers.ActivityHelper;

import inflation.InflaterHooks;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.LinkedHashMap;
import java.util.Map;

import modules.ModuleManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import startup.AppInitializer;

public abstract class BaseApplication extends CoreApplication {
    public static final Companion companion = new Companion(null);

    /**
     * Declared after companion because static fields initialise in order; were it first, companion
     * would still be null and getClass() would throw. The tag reads "Companion", not the
     * application class name.
     */
    private static final String TAG = companion.getClass().getSimpleName();

    /**
     * Called once from onCreate after ModuleManager init; ImageLoader is initialised here before
     * onCreate installs its placeholder provider.
     */
    private final void initManagers() {
        AppInitializer.getInstance().init(this);
        // The stored login session is taken up again.
        AccountManager.INSTANCE.init(this);
        // Images load and upload through the object store on the API server's host.
        ImageLoader.getInstance().init(this);
        UploadManager.getInstance().setCredentials(new OssCredentials());
        // Switches LogUtils output off for the whole process, independent of the Config debug flag
        // set earlier.
        LogUtils.getConfig().setLogSwitch(false);
    }

    /**
     * Passes the configuration's uiMode bits, which carry the system night-mode flag, to
     * ThemeManager so the theme matches the system at startup; skipped if getResources() returns
     * null.
     */
    private final void applyUiMode() {
        Resources resources = getResources();
        if (resources != null) {
            ThemeManager.instance.applyUiMode(resources.getConfiguration().uiMode);
        }
    }

    /**
     * Has no members; the public constructor ignores its marker and delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * ActivityStateTracker calls onAppFront on the activity that starts while no other activity is
     * started.
     */
    public interface AppFrontListener {
        void onAppFront();
    }

    @Override
    public String getApiBaseUrl() {
        return "https://api.obvitec.com/app/mojikaiwa";
    }

    @Override
    public String getServerBaseUrl() {
        // Server type 2 here, in getApiUrlForType and in getServerType; keep the three in step.
        return ApiUrls.getServerUrl(2);
    }

    @Override
    public String getApiUrlForType() {
        return ApiUrls.getApiUrl(2);
    }

    @Override
    public String getTestBaseUrl() {
        return "https://debugten.obvitec.com/app/mojikaiwa";
    }

    @Override
    public String getDebugBaseUrl() {
        return "https://debugapi.obvitec.com/app/mojikaiwa";
    }

    @Override
    public String getSharedSecret() {
        return "";
    }

    @Override
    public boolean isDevBuild() {
        return false;
    }

    @Override
    public boolean isWeChatEnabled() {
        return false;
    }

    @Override
    public String getWeChatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    protected void registerPlugins(ThemeManager themeManager) {
        super.registerPlugins(themeManager);
    }

    @Override
    public String getDebugApiUrl() {
        return "https://debugapi.obvitec.com/app/mojikaiwa";
    }

    @Override
    public String getTestApiUrl() {
        return "https://debugten.obvitec.com/app/mojikaiwa";
    }

    @Override
    public int getServerType() {
        return 2;
    }

    @Override
    public Map getExtraParams() {
        return new LinkedHashMap();
    }

    @Override
    public String getPackageSuffix() {
        return "";
    }

    @Override
    public String getEncryptionKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String getSignKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getAppName() {
        return getString(StringRes.displayName);
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://www.mojitekku.com/mojikaiwa/privacy-policy/";
    }

    @Override
    public String getTermsUrl() {
        return "https://www.mojitekku.com/mojikaiwa/terms-of-use/";
    }

    @Override
    public boolean isPrivacyAccepted() {
        return true;
    }

    @Override
    public String getReleaseApiUrl() {
        return "https://api.obvitec.com/app/mojikaiwa";
    }

    @Override
    public String getUserIdentity() {
        AccountManager accountManager = AccountManager.INSTANCE;
        String token = accountManager.getToken();
        // An empty token falls back to the user id: token "" returns getUser().getUserId(), token
        // "abc" returns "abc"; the token must not be null, since length() is called on it.
        return token.length() == 0 ? accountManager.getUser().getUserId() : token;
    }

    @Override
    public int getAppNameRes() {
        return StringRes.appName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialised before any MMKV instance is opened, so it runs right after the
        // base onCreate.
        MMKV.initialize(this);
        ActivityHelper.init(this);
        // A fresh AppCache is built and reset on every process start.
        new AppCache(this).reset();
        AppFlags.enabled = false;
        Config.INSTANCE.setDebug(true);
        Config.INSTANCE.setInitialized(true);
        // The theme is applied before modules and managers start, so they see the current dark or
        // light mode.
        applyUiMode();
        ModuleManager.getInstance().init(this);
        FeedbackDispatcher.Companion.getInstance().setHandler(new FeedbackHandler());
        initManagers();

        // Maps image type to a placeholder resource: AVATAR and AVATAR_LARGE get the avatar
        // placeholder, BOOKMARK_LARGE the bookmark one, any other type the default. Dark mode is
        // read on each call, so a theme change affects later loads.
        ImageLoader.getInstance().setPlaceholderProvider(type -> {
            int i = DimenRes.defaultPlaceholder;
            if (type == ImageType.AVATAR || type == ImageType.AVATAR_LARGE) {
                i = ThemeManager.instance.isDarkMode() ? PlaceholderRes.avatarPlaceholderDark : PlaceholderRes.avatarPlaceholderLight;
            } else if (type == ImageType.BOOKMARK_LARGE) {
                i = ThemeManager.instance.isDarkMode() ? DimenRes.bookmarkPlaceholderDark : DimenRes.bookmarkPlaceholderLight;
            }
            return i;
        });
        // Adds a Calligraphy interceptor to view inflation that reads each view's fontPath
        // attribute.
        InflaterHooks.Installer calligraphy = InflaterHooks.installer;
        calligraphy.install(calligraphy
                .builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                                .build()))
                .build()
        );

        // Registered last; the tracker's count starts at zero and only counts activities started
        // from here on.
        registerActivityLifecycleCallbacks(new ActivityStateTracker());
    }
}
