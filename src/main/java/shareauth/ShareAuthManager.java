/*
 * Keeps at most one third-party sign-in handler in current. authorize first ends any earlier
 * handler through release, then builds the handler for the item's auth type and passes the
 * callback to it. Handlers kept in current receive the host's activity results through
 * handleActivityResult until release finishes them.
 */
package shareauth;

import android.app.Activity;
import android.content.Intent;

import app.share3.WeChatShareManager;
import app.share4.FacebookShare;
import app.share4.HuaweiLoginHandler;
import app.share4.QqShare;
import app.share4.WeiboShareHandler;
import app.share4.WxHandler;
import app.social.SocialAuthBase;

import com.alvero.hcbase.entities.ThirdAuthItem;

/**
 * Starts the third-party sign-in of an auth item (0 WeChat, 2 QQ, 3 Facebook, 4 Weibo, 8 Huawei)
 * and hands the host activity's results to the platform that is signing in. Other auth types fail.
 */
public final class ShareAuthManager {
    /**
     * Holds the handler of the latest QQ, Facebook, Weibo or Huawei sign-in. It is null after
     * release and for WeChat, so handleActivityResult forwards nothing during a WeChat sign-in.
     */
    private static SocialAuthBase current;

    private ShareAuthManager() {
    }

    public static void authorize(Activity activity, ThirdAuthItem item, SocialAuthBase.Callback callback) {
        // Without this call, the earlier handler would drop out of current without its finish
        // call.
        release();
        switch (item.getAuthType()) {
            case 0:
                // WeChat answers through WXEntryActivity, which hands the code to WxHandler.
                WeChatShareManager weChat = WeChatShareManager.Companion.getINSTANCE();
                weChat.register(activity, true, new SocialAuthBase.LoginConfig() {
                    @Override
                    public void onSuccess() {
                        // The callback reaches the shared WxHandler only after registration
                        // succeeds, and only then does the auth request go out. A failed
                        // registration reports onFail and sends nothing.
                        WxHandler.INSTANCE.setAuthCallback(callback);
                        weChat.sendAuthRequest();
                    }

                    @Override
                    public void onFail() {
                        callback.onFail();
                    }
                });
                break;
            case 2:
                QqShare qq = new QqShare();
                // The handler is stored before login, so a result that arrives through
                // handleActivityResult reaches this handler.
                current = qq;
                qq.attach(activity, null);
                qq.setCallback(callback);
                qq.login();
                break;
            case 3:
                FacebookShare facebook = new FacebookShare();
                current = facebook;
                facebook.attach(activity, null);
                facebook.setCallback(callback);
                facebook.login();
                break;
            case 4:
                WeiboShareHandler weibo = new WeiboShareHandler();
                current = weibo;
                weibo.setCallback(callback);
                weibo.startLogin(activity, null);
                weibo.authorize();
                break;
            case 8:
                // HMS Core's sign-in page answers through the host activity's result.
                HuaweiLoginHandler huawei = new HuaweiLoginHandler();
                current = huawei;
                huawei.setCallback(callback);
                huawei.startLogin(activity, null);
                break;
            // Any other type, for example 1, reports onFail at once and leaves current null, since
            // release cleared it above.
            default:
                callback.onFail();
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * With no handler pending this does nothing, so it may be called more than once.
     */
    public static void release() {
        if (current != null) {
            current.finish();
            current = null;
        }
    }
}
