/*
 * A refresh is forced when the caller asks for one or when the stored server-type code differs
 * from the code for the current Parse server URL. That flag drives the download list,
 * AccountManager logging, the search web services and the user context update. The remote config
 * is also forced by any of five AppConfig switches, and user info is fetched every time.
 */
package app.account;

import app.config.AppConfig;
import app.locale.LocaleManager;
import app.prefs.NormalSettings;

import com.zalveno.base.account.AccountManager;

/**
 * 用户状态更新：服务器地址变化或强制刷新时重新拉取下载列表、远程配置等
 */

public final class UserStateUpdater {
    public static final UserStateUpdater INSTANCE = new UserStateUpdater();

    private UserStateUpdater() {

    }

    /**
     * Bit 1 of the mask resets the flag to false, so the default call is a non-forced refresh.
     */
    public static void refresh$default(UserStateUpdater userStateUpdater, boolean z10, int i10, Object obj) {
        if ((i10 & 1) != 0) {
            z10 = false;
        }
        userStateUpdater.refresh(z10);
    }

    public final void refresh(boolean z10) {
        int lastServerUrlType = NormalSettings.getInstance().getLastServerUrlType();
        int envCode = ApiUrls.getEnvCode(AppConfig.getInstance().getParseServerUrl());
        boolean z11 = true;
        // Differing codes give true even when z10 is false.
        boolean needRefresh = lastServerUrlType != envCode || z10;
        AppDownloadCache.getInstance().refreshDownloadList(needRefresh);
        AccountManager.INSTANCE.setLoggingEnabled(needRefresh);
        boolean isRemoteConfigEnabled = AppConfig.getInstance().isRemoteConfigEnabled();
        boolean isAnalyticsEnabled = AppConfig.getInstance().isAnalyticsEnabled();
        boolean isOfflineMode = AppConfig.getInstance().isOfflineMode();
        boolean isUpdateRequired = AppConfig.getInstance().isUpdateRequired();
        boolean isDebugBuild = AppConfig.getInstance().isDebugBuild();
        boolean z12 = isRemoteConfigEnabled || isAnalyticsEnabled || isOfflineMode || isUpdateRequired || isDebugBuild;
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // z11 ends up false only when there is no forced refresh and all five switches are off.
        if (!needRefresh && !z12) {
            z11 = false;
        }
        remoteConfig.refresh(z11);
        SearchWebServiceLoader.getInstance().loadSearchWebServices(needRefresh);
        // The user context is also rebuilt from the current locale pair whenever it is not
        // enabled, even without a forced refresh.
        if (needRefresh || !UserContextUpdater.getInstance().isUserContextEnabled()) {
            UserContextUpdater.getInstance().updateUserContext(LocaleManager.getCurrentPair().format(), null);
        }
        AccountManager.INSTANCE.fetchUserInfo(NoOpUserInfoHandler.INSTANCE);
    }
}
