/*
 * CloudApi subclass constructed with the name "recommends".
 */
package app.tracking;

import app.cloud.CloudApi;

public final class RecommendsEndpoint extends CloudApi {
    public RecommendsEndpoint() {
        super("recommends");
    }
}
