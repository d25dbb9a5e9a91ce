package app.res;

/** String resources of the cloud request core. */
public final class Strings {
    public static final int networkError = com.obvitec.kaiwa.R.string.cloud_network_error;

    private Strings() {
    }
}
