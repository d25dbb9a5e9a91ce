package app.account;

import android.content.Context;

import app.base.CoreApplication;
import app.locale.LanguagePair;
import app.locale.LocaleManager;

/**
 * The user's language context: the language pair the app works in (its id, e.g. "zh-CN_ja").
 * Setting it stores the pair as the current one; until it has been set once the context is not
 * enabled.
 */
public final class UserContextUpdater {
    private static final UserContextUpdater INSTANCE = new UserContextUpdater();

    public interface UserContextCallback {
        void onUserContextDone(boolean ok);

        void onUserContextStart();
    }

    private UserContextUpdater() {
    }

    public static UserContextUpdater getInstance() {
        return INSTANCE;
    }

    public boolean isUserContextEnabled() {
        return CoreApplication.getContext().getSharedPreferences("user_context", Context.MODE_PRIVATE)
                .getBoolean("enabled", false);
    }

    /** Applies the pair with this id; callback may be null. An id that is no pair of two languages fails. */
    public void updateUserContext(String pairId, UserContextCallback callback) {
        if (callback != null) {
            callback.onUserContextStart();
        }
        String[] parts = pairId == null ? new String[0] : pairId.split("_");
        boolean ok = parts.length == 2 && LanguagePair.parse(pairId).format().equalsIgnoreCase(pairId);
        if (ok) {
            LocaleManager.applyLocale(LanguagePair.parse(pairId));
            CoreApplication.getContext().getSharedPreferences("user_context", Context.MODE_PRIVATE)
                    .edit().putBoolean("enabled", true).commit();
        }
        if (callback != null) {
            callback.onUserContextDone(ok);
        }
    }
}
