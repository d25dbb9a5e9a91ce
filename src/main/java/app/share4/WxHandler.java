package app.share4;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import account.support.ResourceIds;
import app.share3.WeChatShareManager;
import app.social.AuthResult;
import app.social.SocialAuthBase;

/**
 * What WeChat's callback screen hands its intent to: the api WeChatShareManager registered, and
 * the handler of WeChat's answers (a share's result is shown as a toast; a sign-in's code goes to
 * authCallback, which the sign-in sets).
 */
public final class WxHandler implements IWXAPIEventHandler {
    public static final WxHandler INSTANCE = new WxHandler();
    private SocialAuthBase.Callback authCallback;

    private WxHandler() {
    }

    public IWXAPI getWxApi() {
        try {
            return WeChatShareManager.Companion.getINSTANCE().getApi();
        } catch (NullPointerException e) {
            // not registered: nothing to read the callback with
            return null;
        }
    }

    public IWXAPIEventHandler getEventHandler() {
        return this;
    }

    public void setAuthCallback(SocialAuthBase.Callback callback) {
        this.authCallback = callback;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SocialAuthBase.Callback callback = authCallback;
            authCallback = null;
            if (callback == null) {
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.onSuccess(new AuthResult(0, ((SendAuth.Resp) resp).code, null, resp.openId));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onCancel();
            } else {
                callback.onFail();
            }
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort(ResourceIds.shareSucceeded);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showShort(ResourceIds.shareCancelled);
        } else {
            ToastUtils.showShort(ResourceIds.shareFailed);
        }
    }
}
