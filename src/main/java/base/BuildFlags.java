package base;

/** Build-time switches of the shared libraries; this is a release build. */
public final class BuildFlags {
    public static boolean debug = false;

    private BuildFlags() {
    }
}
