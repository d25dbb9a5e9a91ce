/*
 * Holds a cache's root dir, user id, Realm file name and database folder name, and resolves them
 * to paths. getDirectory joins dir with the subclass's getFolderName, and getDbFile adds the file
 * name; both create missing folders on each call.
 */
package app.usercache;

import android.content.Context;

import app.core.util.MiscUtil;

import io.realm.RealmConfiguration;

import java.io.File;

public abstract class BaseCache {
    protected File dir;
    protected String userId;
    protected String fileName;
    protected String dbName;

    public BaseCache(File dir, String userId, String fileName, String dbName) {
        this.dir = dir;
        this.userId = userId;
        // Adds the .realm suffix when it is absent: "notes" becomes "notes.realm", "a_V1.realm" is
        // kept as is, and null stays null.
        this.fileName = toRealmFileName(fileName);
        this.dbName = dbName;
    }

    private static String toRealmFileName(String fileName) {
        return (fileName != null && !fileName.contains(".realm")) ? MiscUtil.format("%s.realm", fileName) : fileName;
    }

    public final File getDbFile() {
        File file = new File(getDirectory(), getFileName());
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    public final File getDirectory() {
        File file = new File(dir, getFolderName());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Does nothing by default; AssetWordDbCache overrides it to build its database.
     */
    public void configure(RealmConfiguration configuration, Context context) {

    }

    public abstract String getFolderName();

    public final String getFileName() {
        return fileName;
    }

    public final String getUserId() {
        return userId;
    }
}
