package analytics;

import java.util.HashMap;
import java.util.Map;

/** Page names reported for screens, by class name; screens not listed report their own name. */
public final class PageNameRegistry {
    public static final PageNameRegistry INSTANCE = new PageNameRegistry();
    private final Map<String, String> pageNames = new HashMap<>();

    private PageNameRegistry() {
        pageNames.put("com.obvitec.kaiwa.ui.SplashActivity", "splash");
        pageNames.put("com.obvitec.kaiwa.ui.MainActivity", "main");
    }

    public Map getPageNames() {
        return pageNames;
    }
}
