/*
 * Singleton one-argument callback that UserStateUpdater passes to AccountManager.fetchUserInfo.
 */
package app.account;

import com.zalveno.base.account.MojiUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 拉取用户信息后的回调，不做任何处理
 */
final class NoOpUserInfoHandler extends Lambda implements Function1 {

    public static final NoOpUserInfoHandler INSTANCE = new NoOpUserInfoHandler();

    @Override
    public Object invoke(Object obj) {
        // Bridge for untyped Function1 calls: it casts the argument and delegates to the typed
        // no-op.
        invoke((MojiUser.UserInfo) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MojiUser.UserInfo userInfo) {
    }


    NoOpUserInfoHandler() {
        super(1);
    }
}
