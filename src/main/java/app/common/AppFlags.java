package app.common;

import app.config.AppConfig;

/**
 * App-level feature flags.
 */
public final class AppFlags {
    public static final AppFlags instance = new AppFlags();

    /** Extra developer features; the application turns them off at every start. */
    public static boolean enabled = false;

    private AppFlags() {
    }

    /**
     * All three flags read the same config switch, so they always agree.
     */
    public boolean isGuideEnabled() {
        return AppConfig.getInstance().isFeatureEnabled();
    }

    public boolean isTipEnabled() {
        return AppConfig.getInstance().isFeatureEnabled();
    }

    public boolean isHintEnabled() {
        return AppConfig.getInstance().isFeatureEnabled();
    }
}
