/*
 * Gives each caller the user's files folder and preferences from the application context. Both are
 * named user_store but live in separate places.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import app.base.CoreApplication;

/** The user's own stored data: its preferences and its folder of files. */
public final class UserStore {
    private static final UserStore INSTANCE = new UserStore();

    public static UserStore getInstance() {
        return INSTANCE;
    }

    /**
     * This builds only the path under filesDir and does not create the folder, so writers must
     * make it first.
     */
    public File getCacheDir() {
        return new File(CoreApplication.getContext().getFilesDir(), "user_store");
    }

    public SharedPreferences getPrefs() {
        return CoreApplication.getContext().getSharedPreferences("user_store", Context.MODE_PRIVATE);
    }
}
