/*
 * Share targets; installed-app filtering checks an app for the first six.
 */
package app.share;

public enum SharePlatform {
    WECHAT_CHAT,
    WECHAT_MOMENTS,
    QQ_CHAT,
    QZONE,
    SINA_WEIBO,
    RED_NOTE,
    MOJI_CIRCLE,
    OTHERS
}
