package app.prefs;

import S7.n_2;

import com.tencent.mmkv.MMKV;

public final class PrePermissionSettings {
    public static final PrePermissionSettings INSTANCE = new PrePermissionSettings();

    /**
     * store can be null; reads then return false and writes are dropped without notice.
     */
    private static final MMKV store = MMKV.i("pre_permission_check_setting");

    private PrePermissionSettings() {
    }

    public final boolean getBoolean(String key) {
        n_2.f(key, "key");
        MMKV kv = store;
        return kv != null ? kv.getBoolean(key, false) : false;
    }

    public final void putBoolean(String key, boolean value) {
        n_2.f(key, "key");
        MMKV kv = store;
        if (kv != null) {
            kv.putBoolean(key, value);
        }
    }
}
