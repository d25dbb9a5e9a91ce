package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the WeChat app behind IWXAPI: it is "installed" when a package named
 * com.tencent.mm is, registration needs it and an app id, and each request sent to it is kept in
 * {@link #SENT}. handleIntent reads a callback intent as the SDK does (command type + bundle).
 */
public final class WeChatAppStandIn implements IWXAPI {
    public static final List<BaseReq> SENT = new ArrayList<>();
    private final Context context;
    private final String appId;
    private boolean registered;

    WeChatAppStandIn(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        registered = isWXAppInstalled() && appId != null && !appId.isEmpty() && appId.equals(this.appId);
        return registered;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return registerApp(appId);
    }

    @Override
    public void unregisterApp() {
        registered = false;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || handler == null) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt("_wxapi_command_type", 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                resp = new WXLaunchMiniProgram.Resp(extras);
                break;
            default:
                return false;
        }
        handler.onResp(resp);
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getWXAppSupportAPI() {
        // This is a fixed version number whenever the package exists, where the real SDK reads the
        // supported level from the installed WeChat app.
        return isWXAppInstalled() ? 0x27000D00 : 0;
    }

    @Override
    public boolean openWXApp() {
        // This only checks installation, where the real call launches WeChat.
        return isWXAppInstalled();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Nothing is launched here: a valid request is only added to SENT, where the real SDK
        // hands it to WeChat.
        if (!registered || req == null || !req.checkArgs()) {
            return false;
        }
        SENT.add(req);
        return true;
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return registered;
    }

    @Override
    public void detach() {
        registered = false;
    }

    @Override
    public void setLogImpl(ILog log) {
    }
}
