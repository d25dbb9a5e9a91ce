package com.huawei.hms.support.account.request;

/** Stands in for HUAWEI Account Kit's AccountAuthParamsHelper (Huawei's repository only). */
public class AccountAuthParamsHelper {
    /**
     * Only the authorization-code flag is kept, unlike Account Kit's helper.
     */
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.authorizationCode = params.authorizationCode;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(authorizationCode);
    }
}
