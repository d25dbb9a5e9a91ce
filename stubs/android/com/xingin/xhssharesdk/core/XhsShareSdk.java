package com.xingin.xhssharesdk.core;

/**
 * Stands in for the RED (Xiaohongshu) share SDK's XhsShareSdk (not served): only the cached uid
 * field (obfuscated as b) that app.share2.XhsUidSupplier reads and sets.
 */
public final class XhsShareSdk {
    public static String b;

    private XhsShareSdk() {
    }
}
