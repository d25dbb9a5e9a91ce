package app.config.session;

/** Which app of the family runs the shared screens; this build is Kaiwa, not the big-screen (pad) build. */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isKaiwa() {
        return true;
    }

    public boolean isSuperBig() {
        return false;
    }
}
