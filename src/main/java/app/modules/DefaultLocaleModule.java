package app.modules;

import app.locale.LocaleManager;
import app.provider.BaseLocaleModule;

/** The "core" module every LocaleManager has: kept in memory, loaded first. */
public class DefaultLocaleModule extends BaseLocaleModule {
    public DefaultLocaleModule(LocaleManager manager, String key) {
        super(manager, key);
    }

    @Override
    public boolean isDiskModule() {
        return false;
    }

    @Override
    public boolean isMemoryModule() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
