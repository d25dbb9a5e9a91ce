/*
 * Stand-in for com.tencent.mmkv.MMKV (Tencent's key-value store): the real library loads a
 * native library (libmmkv.so) that does not exist for the JVM, so under Robolectric this class
 * keeps the same calls on SharedPreferences instead. Only the calls the app makes are here.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static Context appContext;
    private static String rootDir;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String id) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    /**
     * Each encode always returns true and saves through SharedPreferences apply(), which writes to
     * disk later, while real MMKV writes to its memory-mapped file at once and returns false when
     * a write fails.
     */
    public boolean encode(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); return true; }
    public boolean encode(String key, int value) { prefs.edit().putInt(key, value).apply(); return true; }
    public boolean encode(String key, long value) { prefs.edit().putLong(key, value).apply(); return true; }
    public boolean encode(String key, String value) { prefs.edit().putString(key, value).apply(); return true; }
    public boolean decodeBool(String key, boolean def) { return prefs.getBoolean(key, def); }
    public int decodeInt(String key, int def) { return prefs.getInt(key, def); }
    public long decodeLong(String key, long def) { return prefs.getLong(key, def); }
    public String decodeString(String key, String def) { return prefs.getString(key, def); }
    public boolean containsKey(String key) { return prefs.contains(key); }
    public void removeValueForKey(String key) { prefs.edit().remove(key).apply(); }
    public void clearAll() { prefs.edit().clear().apply(); }
}
