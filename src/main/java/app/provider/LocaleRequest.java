package app.provider;

/** Asks LocaleManager for the module under moduleKey. */
public class LocaleRequest {
    public final String moduleKey;

    public LocaleRequest(String moduleKey) {
        this.moduleKey = moduleKey;
    }
}
