/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to account/unified-login;
 * the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class UnifiedLogin extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 统一登陆 */
    public UnifiedLogin() {
        super("account/unified-login");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
