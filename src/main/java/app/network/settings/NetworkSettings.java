/*
 * Default settings whose report logs one warning under the NETWORK_LOG tag, with the exception's
 * message and stack trace.
 */
package app.network.settings;

import android.util.Log;

import com.zalveno.parse_compat.exception.MojiException;

/** Network settings; report logs failed requests. */
public class NetworkSettings {
    public static final NetworkSettings DEFAULT = new NetworkSettings();

    public void report(MojiException e) {
        Log.w("NETWORK_LOG", "request failed: " + e.getMessage(), e);
    }
}
