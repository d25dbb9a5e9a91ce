/*
 * Collects Module callbacks in registration order and runs each one when init() is called for an
 * application. A module registered after init() has run is not set up unless init() is called
 * again with a different application.
 */
package modules;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Feature modules that need the application at start register here and are set up in order. */
public final class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    private final List<Module> modules = new ArrayList<>();
    private Application initialized;

    public interface Module {
        void init(Application application);
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Module module) {
        modules.add(module);
    }

    public synchronized void init(Application application) {
        // A second call with the same application does nothing; a different one reruns every
        // registered module.
        if (initialized == application) {
            return;
        }
        initialized = application;
        for (Module module : modules) {
            module.init(application);
        }
    }
}
