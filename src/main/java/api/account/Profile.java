/*
 * Defines a CloudApi endpoint whose constructor fixes its request path to account/profile; the
 * Companion object carries no state or methods.
 */
package api.account;

import app.cloud.CloudApi;

public final class Profile extends CloudApi {
    public static final Companion Companion = new Companion(null);

    /** 个人信息 */
    public Profile() {
        super("account/profile");
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
