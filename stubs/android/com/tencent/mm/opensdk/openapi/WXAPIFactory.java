package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stands in for the WeChat SDK's WXAPIFactory: the real factory hands requests to the WeChat app,
 * which can't be had here. It returns a WeChatAppStandIn, which records what was sent.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChatAppStandIn(context, appId);
    }
}
