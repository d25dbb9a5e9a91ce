/*
 * Opens a Realm instance for a model class in two steps. First it picks the user cache that says
 * where that class's file goes. Then it builds a Realm configuration from that cache's directory
 * and file name. The cache depends on the class, the user id and the language pair from the
 * config, all placed under the root folder given at construction.
 */
package app.db;

import com.zalveno.obvitec.core.model.Details;
import com.zalveno.obvitec.core.model.Example;
import com.zalveno.obvitec.core.model.Folder2;
import com.zalveno.obvitec.core.model.RequestStateCache;
import com.zalveno.obvitec.core.model.SearchHistories;
import com.zalveno.obvitec.core.model.Subdetails;
import com.zalveno.obvitec.core.model.User;
import com.zalveno.obvitec.core.model.Wort;

import java.io.File;

import app.locale.Language;
import app.locale.LanguagePair;
import app.usercache.FolderDbCache;
import app.usercache.RequestStateDbCache;
import app.usercache.RootUserDbCache;
import app.usercache.SearchHistoryDbCache;
import app.usercache.UserCache;
import app.usercache.UserDbCache;
import app.usercache.WordDbCache;
import config.RealmConfig;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's Realm files under one folder: each model class lives in the user cache file of its
 * kind (request states, users, folders, search histories, words, the rest in the root user file),
 * in the folder of the language pair.
 */
public class RealmDBContext {
    private final File dir;

    public RealmDBContext(File dir) {
        this.dir = dir;
    }

    /**
     * Each call builds a new configuration and asks Realm for an instance. The caller receives
     * that Realm and is responsible for closing it.
     */
    public Realm getRealm(Class clazz, RealmConfig config) {
        UserCache cache = getCache(clazz, config);
        return Realm.getInstance(new RealmConfiguration.Builder()
                .directory(cache.getDirectory()).name(cache.getFileName()).build());
    }

    private UserCache getCache(Class clazz, RealmConfig config) {
        // A null config means no user id and the default pair. A config whose pair is null also
        // gets the default pair, built from Simplified Chinese and Japanese.
        String userId = config == null ? null : config.getUserId();
        LanguagePair pair = config == null || config.getLanguagePair() == null
                ? LanguagePair.create(Language.SIMPLIFIED_CHINESE, Language.JP) : config.getLanguagePair();
        // Classes are compared by identity, so only these exact classes match each branch.
        if (clazz == RequestStateCache.class) return new RequestStateDbCache(dir, userId, pair);
        if (clazz == User.class) return new UserDbCache(dir, userId, pair);
        if (clazz == Folder2.class) return new FolderDbCache(dir, userId, pair);
        if (clazz == SearchHistories.class) return new SearchHistoryDbCache(dir, userId, pair);
        if (clazz == Wort.class || clazz == Details.class || clazz == Subdetails.class || clazz == Example.class) {
            return new WordDbCache(dir, userId, pair);
        }
        // Every class not matched above lands in the root user file.
        return new RootUserDbCache(dir, userId, pair) {
        };
    }
}
