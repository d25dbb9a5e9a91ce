/*
 * Places a per-user database cache in a subfolder named after the signed-in user's id, and falls
 * back to the parent's path for guests or when no id is known.
 */
package app.storage;

import android.text.TextUtils;

import com.zalveno.base.account.AccountManager;

import java.io.File;

import app.locale.LanguagePair;
import app.usercache.RootUserDbCache;

public class AccountScopedCache extends RootUserDbCache {
    public AccountScopedCache(
            File file,
            String url,
            LanguagePair languagePair
    ) {
        super(file, url, languagePair);
    }

    @Override
    protected String buildPath(String filePath) {
        AccountManager accountManager = AccountManager.INSTANCE;
        String userId = accountManager.getUserId();
        // For example, filePath "/data/cache", user id "42" and dbName "notes.db" give
        // "/data/cache/42/notes.db".
        if (!TextUtils.isEmpty(userId) && !accountManager.getUser().isGuest()) {
            return filePath + File.separator + userId + File.separator + this.dbName;
        }
        return super.buildPath(filePath);
    }
}
