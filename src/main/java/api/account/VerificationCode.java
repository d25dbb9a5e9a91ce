/*
 * Defines a CloudApi endpoint whose request path is fixed to account/verification-code.
 */
package api.account;

import app.cloud.CloudApi;

/**
 * 验证码
 *
 */
public final class VerificationCode extends CloudApi {

    public VerificationCode() {
        super("account/verification-code");
    }
}
