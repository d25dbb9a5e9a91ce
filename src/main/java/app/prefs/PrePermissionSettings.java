/*
 * Keeps boolean flags in the MMKV store "pre_permission_check_setting", opened once when the class
 * loads. Keys that are missing read as false. If store is null, reads return false and writes are
 * dropped.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;

public final class PrePermissionSettings {
    public static final PrePermissionSettings INSTANCE = new PrePermissionSettings();

    private static final MMKV store = MMKV.mmkvWithID("pre_permission_check_setting");

    private PrePermissionSettings() {
    }

    public final boolean getBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        MMKV kv = store;
        return kv != null ? kv.decodeBool(key, false) : false;
    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        MMKV kv = store;
        if (kv != null) {
            kv.encode(key, value);
        }
    }
}
