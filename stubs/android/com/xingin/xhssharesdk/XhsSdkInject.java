package com.xingin.xhssharesdk;

/**
 * Stands in for the RED (Xiaohongshu) share SDK's XhsSdkInject (not served): the RED user's uid
 * that the SDK learned from the RED app. No RED app is here, so it knows none.
 */
public final class XhsSdkInject {
    private XhsSdkInject() {
    }

    public static String getUid() {
        return "";
    }
}
