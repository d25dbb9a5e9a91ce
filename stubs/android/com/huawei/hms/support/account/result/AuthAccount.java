package com.huawei.hms.support.account.result;

/** Stands in for HUAWEI Account Kit's AuthAccount (Huawei's repository only). */
public class AuthAccount {
    private final String authorizationCode;

    public AuthAccount(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
