/*
 * Stores the request-state cache as user_cache_request_state_db_V1.realm under subfolder
 * user_cache_request_state_db of the language folder.
 */
package app.usercache;

import app.locale.LanguagePair;

import java.io.File;

public class RequestStateDbCache extends UserCache {
    public RequestStateDbCache(File dir, String userId, LanguagePair languagePair) {
        super(dir, userId, languagePair, "user_cache_request_state_db_V1.realm", "user_cache_request_state_db");
    }
}
