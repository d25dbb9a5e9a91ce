package config;

import app.locale.LanguagePair;

/** Which user's and which language pair's Realm files a lookup opens; null means the defaults. */
public final class RealmConfig {
    private final String userId;
    private final LanguagePair languagePair;

    public RealmConfig(String userId, LanguagePair languagePair) {
        this.userId = userId;
        this.languagePair = languagePair;
    }

    public String getUserId() {
        return userId;
    }

    public LanguagePair getLanguagePair() {
        return languagePair;
    }
}
