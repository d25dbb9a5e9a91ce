/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to account/bindings/mobile;
 * the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class MobileBinding extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 手机绑定 */
    public MobileBinding() {
        super("account/bindings/mobile");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
