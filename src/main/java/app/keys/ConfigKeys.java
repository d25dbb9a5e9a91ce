package app.keys;

import java.util.Collections;
import java.util.Map;

/**
 * Remote-config keys by channel code: the config holds, under the key of each channel, the list of
 * build numbers that may not run (RemoteConfig.isAllowed). This build has one channel.
 */
public final class ConfigKeys {
    public static final Map<String, String> KEYS = Collections.singletonMap("official", "disabledVersions");

    private ConfigKeys() {
    }
}
