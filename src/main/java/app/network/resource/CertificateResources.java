package app.network.resource;

/**
 * Raw resource holding the pinned CA certificate (PEM). The app carries no such resource, so the
 * id is 0: opening it fails and NetworkManager falls back to the default SSL setup.
 */
public final class CertificateResources {
    public static final int caCertificate = 0;

    private CertificateResources() {
    }
}
