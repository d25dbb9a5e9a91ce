/*
 * Gives every subclass the file user_cache_db_V1.realm under subfolder user_cache_db of the
 * language folder.
 */
package app.usercache;

import app.locale.LanguagePair;

import java.io.File;

public abstract class RootUserDbCache extends UserCache {
    public RootUserDbCache(File dir, String userId, LanguagePair languagePair) {
        super(dir, userId, languagePair, "user_cache_db_V1.realm", "user_cache_db");
    }
}
