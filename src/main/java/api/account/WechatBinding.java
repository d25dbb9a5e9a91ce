/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to account/bindings/wechat;
 * the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class WechatBinding extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 微信绑定 */
    public WechatBinding() {
        super("account/bindings/wechat");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
