package app.env;

/** Stand-in for the app's wrapper around Alipay's EnvUtils: remembers the environment chosen. */
public final class SdkConfig {
    public enum Environment { ONLINE, SANDBOX }

    private static Environment environment = Environment.ONLINE;

    private SdkConfig() {
    }

    public static void setEnvironment(Environment env) {
        environment = env;
    }
}
