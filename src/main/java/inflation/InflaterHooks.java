package inflation;

import io.github.inflationx.viewpump.ViewPump;

/** Installs the app-wide ViewPump, whose interceptors see every view the app inflates. */
public final class InflaterHooks {
    public static final Installer installer = new Installer();

    private InflaterHooks() {
    }

    public static final class Installer {
        private Installer() {
        }

        public ViewPump.Builder builder() {
            return ViewPump.builder();
        }

        public void install(ViewPump viewPump) {
            ViewPump.init(viewPump);
        }
    }
}
