/*
 * Defines a CloudApi endpoint whose request path is fixed to account/deactivate.
 */
package api.account;

import app.cloud.CloudApi;

/**
 * 冻结账号
 */
public final class Deactivate extends CloudApi {

    public Deactivate() {
        super("account/deactivate");
    }
}
