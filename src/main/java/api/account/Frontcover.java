/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to
 * account/profile/frontcover; the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class Frontcover extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 封面 */
    public Frontcover() {
        super("account/profile/frontcover");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
