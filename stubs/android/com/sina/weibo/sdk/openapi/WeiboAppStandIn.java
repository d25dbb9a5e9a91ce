package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the Weibo app behind IWBAPI: it counts as installed when a com.sina.weibo package
 * is. A sign-in is answered at once with a uid worked out from the app key and the device (the
 * same device gets the same Weibo account) and a fresh access token; shares are kept in SHARED.
 * As it answers at once, no activity result comes back from it.
 */
public final class WeiboAppStandIn implements IWBAPI {
    /** What was handed to Weibo for sharing. */
    public static final List<WeiboMultiMessage> SHARED = new ArrayList<>();
    private final Context context;
    private AuthInfo authInfo;

    WeiboAppStandIn(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void registerApp(Context context, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    @Override
    public boolean isWBAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void authorize(Activity activity, WbAuthListener listener) {
        if (authInfo == null || !isWBAppInstalled()) {
            listener.onError(new UiError(-1, "Weibo is not available", null));
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Bundle answer = new Bundle();
        answer.putString("uid", String.valueOf(Math.abs(UUID.nameUUIDFromBytes(
                (authInfo.getAppKey() + ":" + device).getBytes(StandardCharsets.UTF_8)).getMostSignificantBits())));
        answer.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        answer.putString("expires_in", "2592000");
        listener.onComplete(Oauth2AccessToken.parseAccessToken(answer));
    }

    @Override
    public boolean isAuthorizeResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean isShareResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void doResultIntent(Intent data, WbShareCallback callback) {
    }

    @Override
    public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
        if (authInfo != null && isWBAppInstalled()) {
            SHARED.add(message);
        }
    }
}
