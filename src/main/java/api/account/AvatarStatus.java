/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to
 * account/profile/avatar-status; the Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class AvatarStatus extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 头像状态 */
    public AvatarStatus() {
        super("account/profile/avatar-status");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
