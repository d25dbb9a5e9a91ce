/*
 * Builds a version string by passing AppConstants' tag and domain through TextFormat with a "%s
 * %s" pattern.
 */
package app.common;

import app.account.AppConstants;


public abstract class VersionInfo {
    public static String getVersionText() {
        return TextFormat.format("%s %s", AppConstants.tag, AppConstants.domain);
    }
}
