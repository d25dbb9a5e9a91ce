/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to account/bindings/email;
 * the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class EmailBinding extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 邮箱绑定 */
    public EmailBinding() {
        super("account/bindings/email");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
