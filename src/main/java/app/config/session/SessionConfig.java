package app.config.session;

/** Which app of the family runs the shared screens; this build is Kaiwa. */
public final class SessionConfig {
    private static final SessionConfig INSTANCE = new SessionConfig();

    public static SessionConfig getInstance() {
        return INSTANCE;
    }

    public boolean isKaiwa() {
        return true;
    }
}
