package app.context;

import android.content.Context;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** Wraps an activity's base context so that ViewPump's interceptors (fonts) see its inflation. */
public final class BaseContextHelper {
    private BaseContextHelper() {
    }

    public static Context wrap(Context base) {
        return ViewPumpContextWrapper.wrap(base);
    }
}
