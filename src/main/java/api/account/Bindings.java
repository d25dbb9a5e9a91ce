/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to account/bindings; the
 * Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class Bindings extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 账号绑定信息 */
    public Bindings() {
        super("account/bindings");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
