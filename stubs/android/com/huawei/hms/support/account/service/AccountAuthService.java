package com.huawei.hms.support.account.service;

import android.content.Intent;

/**
 * Stands in for HUAWEI Account Kit's AccountAuthService (Huawei's repository only). The sign-in
 * page of HMS Core (com.huawei.hwid) can't run here: its intent already carries the page's answer
 * (see AccountAuthManager), which the page would hand back as the activity result.
 */
public class AccountAuthService {
    private final Intent signInIntent;

    public AccountAuthService(Intent signInIntent) {
        this.signInIntent = signInIntent;
    }

    public Intent getSignInIntent() {
        return signInIntent;
    }
}
