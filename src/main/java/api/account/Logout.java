/*
 * Defines a CloudApi endpoint whose request path is fixed to account/logout.
 */
package api.account;

import app.cloud.CloudApi;

/**
 * 注销
 *
 */
public final class Logout extends CloudApi {

    /** 注销 */
    public Logout() {
        super("account/logout");
    }
}
