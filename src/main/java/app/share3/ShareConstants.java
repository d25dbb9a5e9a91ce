/*
 * Holds one string, taken from FileProviderAuthority.authority when the class initializes.
 * Companion.getPackageName exposes it by reading the private field through the static accessor.
 */
package app.share3;

import app.common.FileProviderAuthority;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ShareConstants {

    private static final String packageName = FileProviderAuthority.authority;

    public static final String access$getPackageName$cp() {
        return packageName;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getPackageName() {
            return ShareConstants.access$getPackageName$cp();
        }

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion(null);

}
