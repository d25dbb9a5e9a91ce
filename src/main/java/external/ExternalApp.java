package external;

/** The maker's companion app that can log this one in (its package and shown name). */
public enum ExternalApp {
    OBVITEC("com.alvero.obvitec", "Obvitec");

    private final String packageName;
    private final String displayName;

    ExternalApp(String packageName, String displayName) {
        this.packageName = packageName;
        this.displayName = displayName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
