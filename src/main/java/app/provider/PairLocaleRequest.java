package app.provider;

import app.locale.LanguagePair;

/** A module request for one language pair. */
public class PairLocaleRequest extends LocaleRequest {
    public final LanguagePair pair;

    public PairLocaleRequest(LanguagePair pair, String moduleKey) {
        super(moduleKey);
        this.pair = pair;
    }
}
