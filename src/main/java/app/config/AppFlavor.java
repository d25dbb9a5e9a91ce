package app.config;

/** Which of the family's apps this build is; this build is Kaiwa, none of the others. */
public final class AppFlavor {
    private AppFlavor() {
    }

    public static boolean isDictApp() {
        return false;
    }

    public static boolean isKanaApp() {
        return false;
    }

    public static boolean isReadApp() {
        return false;
    }

    public static boolean isTestApp() {
        return false;
    }

    public static boolean isQaApp() {
        return false;
    }
}
