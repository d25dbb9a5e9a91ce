/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to
 * account/validate-verification-code; the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class ValidateVerificationCode extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 验证码校验 */
    public ValidateVerificationCode() {
        super("account/validate-verification-code");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
