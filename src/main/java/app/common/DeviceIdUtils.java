package app.common;

import android.provider.Settings;
import android.text.TextUtils;

import app.base.CoreApplication;
import app.prefs.NormalSettings;

public abstract class DeviceIdUtils {

    public static String getAndroidId() {
        // Returns null before the application context exists.
        if (CoreApplication.getContext() == null) {
            return null;
        }
        String androidID = NormalSettings.getInstance().getDeviceId();
        // The stored value is reused. The system ID is read only when the stored one is empty, and
        // whatever comes back, even null, is stored.
        if (TextUtils.isEmpty(androidID)) {
            androidID = Settings.Secure.getString(CoreApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            NormalSettings.getInstance().setDeviceId(androidID);
        }
        return androidID;
    }

    /** The device id sent with orders and pay checks: the Android id, or "" where there is none. */
    public static String getDeviceId() {
        String id = getAndroidId();
        return id == null ? "" : id;
    }


}
