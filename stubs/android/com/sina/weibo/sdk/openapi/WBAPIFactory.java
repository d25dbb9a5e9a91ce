package com.sina.weibo.sdk.openapi;

import android.content.Context;

/**
 * Stands in for the Weibo SDK's WBAPIFactory: the real one hands requests to the Weibo app, which
 * can't be had here. It returns a WeiboAppStandIn, which answers sign-ins and records shares.
 */
public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new WeiboAppStandIn(context);
    }
}
