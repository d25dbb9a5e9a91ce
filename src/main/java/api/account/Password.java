/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to
 * account/profile/password; the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class Password extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 密码 */
    public Password() {
        super("account/profile/password");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
