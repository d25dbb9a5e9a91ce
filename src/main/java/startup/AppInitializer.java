/*
 * Runs the shared utility and the four settings managers' init once per Application instance, in a
 * fixed order with Utils first.
 */
package startup;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import app.prefs.DownloadListSettings;
import app.prefs.MojidicSettings;
import app.prefs.NormalSettings;
import app.prefs.SearchWebServiceSettings;

/** The managers set up once per process, after the modules. */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();
    private Application done;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized and the identity check on done make a repeat call with the same application
     * return at once. A different Application object runs every init again.
     */
    public synchronized void init(Application application) {
        if (done == application) {
            return;
        }
        done = application;
        Utils.init(application);
        NormalSettings.getInstance().init(application);
        DownloadListSettings.getInstance().init(application);
        SearchWebServiceSettings.getInstance().init(application);
        MojidicSettings.getInstance().init(application);
    }
}
