/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to account/profile/avatar;
 * the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class Avatar extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 头像 */
    public Avatar() {
        super("account/profile/avatar");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
