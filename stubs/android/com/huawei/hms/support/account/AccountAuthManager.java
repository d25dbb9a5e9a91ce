package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stands in for HUAWEI Account Kit's AccountAuthManager (Huawei's repository only; HMS Core can't
 * run here). The sign-in intent goes to HMS Core (com.huawei.hwid); when that is installed and an
 * authorization code was asked for, the intent already holds the code the page would answer with,
 * worked out from the app and the device (the same device signs in to the same Huawei account).
 * parseAuthResultFromIntent reads the code from the result intent.
 */
public final class AccountAuthManager {
    static final String EXTRA_CODE = "com.huawei.hms.account.AUTHORIZATION_CODE";

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        Intent intent = new Intent("com.huawei.hms.account.signIn").setPackage("com.huawei.hwid");
        try {
            activity.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            if (params.isAuthorizationCode()) {
                String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                intent.putExtra(EXTRA_CODE, "HW" + UUID.nameUUIDFromBytes((activity.getPackageName() + ":" + device)
                        .getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no HMS Core: the page never answers with a code
        }
        return new AccountAuthService(intent);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_CODE);
        if (code == null) {
            return new Task<>(null, new ApiException("HUAWEI ID sign-in failed"));
        }
        return new Task<>(new AuthAccount(code), null);
    }
}
