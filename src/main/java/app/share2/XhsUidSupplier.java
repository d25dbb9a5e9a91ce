/*
 * Supplies the share SDK user id, preferring the id from XhsSdkInject.
 */
package app.share2;

import android.text.TextUtils;

import app.sharesdk.ShareConfig.UidSupplier;

import com.xingin.xhssharesdk.XhsSdkInject;
import com.xingin.xhssharesdk.core.XhsShareSdk;

/**
 * [小红书SDK] TAG: share2 设置用户uid
 */
public final class XhsUidSupplier implements UidSupplier {
    // 没有用户 uid 时使用当前时间戳，结果缓存在 XhsShareSdk.b 中
    @Override
    public String getUid() {
        if(TextUtils.isEmpty(XhsShareSdk.b)){
            // The fallback is the decimal string of the current time in milliseconds; once a
            // non-empty value is set, it is returned on every later call.
            XhsShareSdk.b = !TextUtils.isEmpty(XhsSdkInject.getUid()) ? XhsSdkInject.getUid(): "" + System.currentTimeMillis();
        }
        return XhsShareSdk.b;
    }
}
