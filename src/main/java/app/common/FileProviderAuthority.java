/*
 * Builds the FileProvider authority from the app id once, at class load.
 */
package app.common;

import app.config.AppConfig;

public abstract class FileProviderAuthority {
    public static String authority = AppConfig.getInstance().getAppId() + ".fileprovider";
}
