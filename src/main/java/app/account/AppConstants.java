package app.account;

import com.blankj.utilcode.util.AppUtils;

/** The share text's parts (VersionInfo) and the help page. */
public final class AppConstants {
    /** The app's name. */
    public static String tag = AppUtils.getAppName();
    /** The page the share text points at: the about-us page of the remote config. */
    public static String domain = RemoteConfig.getInstance().getAboutUsUrl();

    private AppConstants() {
    }

    public static String getCurrentToken() {
        return RemoteConfig.getInstance().getObviTecHelpUrl();
    }
}
