package app.base;

/** Process-wide switches set by the application at start. */
public final class AppFlags {
    /** Extra developer features; the app turns them off at every start. */
    public static boolean enabled = false;

    private AppFlags() {
    }
}
