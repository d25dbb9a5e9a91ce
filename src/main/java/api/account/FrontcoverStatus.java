/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to
 * account/profile/frontcover-status; the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class FrontcoverStatus extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 封面状态 */
    public FrontcoverStatus() {
        super("account/profile/frontcover-status");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
