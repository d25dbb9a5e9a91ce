/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to account/check_mobile;
 * the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class CheckMobile extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 检查手机号 */
    public CheckMobile() {
        super("account/check_mobile");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
