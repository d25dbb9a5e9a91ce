/*
 * Stores search histories as user_cache_search_histories_db_V1.realm under subfolder
 * user_cache_search_histories_db of the language folder.
 */
package app.usercache;

import app.locale.LanguagePair;

import java.io.File;

public class SearchHistoryDbCache extends UserCache {
    public SearchHistoryDbCache(File dir, String userId, LanguagePair languagePair) {
        super(dir, userId, languagePair, "user_cache_search_histories_db_V1.realm", "user_cache_search_histories_db");
    }
}
