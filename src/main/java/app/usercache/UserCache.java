/*
 * Places each cache under the language pair's formatted folder and then its dbName; for example, a
 * pair formatting as en-fr with dbName user_cache_db gives dir/en-fr/user_cache_db.
 */
package app.usercache;

import app.locale.LanguagePair;

import java.io.File;

public abstract class UserCache extends BaseCache {
    protected LanguagePair languagePair;

    public UserCache(File dir, String userId, LanguagePair languagePair, String fileName, String dbName) {
        super(dir, userId, fileName, dbName);
        this.languagePair = languagePair;
    }

    @Override
    public final String getFolderName() {
        return buildPath(languagePair.format());
    }

    /**
     * getFolderName is final, so subclasses can change the layout only here.
     */
    protected String buildPath(String folderName) {
        return folderName + File.separator + dbName;
    }
}
