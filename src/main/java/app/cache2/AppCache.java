/*
 * Holds an application reference, a label that starts empty, an insertion-ordered map of entries
 * and a separate list, all created in the constructor.
 */
package app.cache2;

import android.app.Application;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class AppCache {
    private final Application application;
    private String label;
    private LinkedHashMap entries;
    private List order;

    public AppCache(Application app) {
        application = app;
        label = "";
        entries = new LinkedHashMap();
        order = new ArrayList();
    }

    public final void reset() {
    }
}
