/*
 * Supplies one shared hostname verifier and builds an SSL socket factory whose trust material is
 * loaded from a keystore asset named by the app brand prefix. The verifier is a single static
 * instance reused by every caller. A new factory is built on each call to a(Context).
 */
package com.huawei.hms.framework.network.grs.h.g;

import tls.PinnedKeyStore;
import tls.PinnedSocketFactory;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class a_2 {

    /**
     * Created once when the class loads and returned unchanged by a(), so all callers share the
     * same verifier object.
     */
    private static final HostnameVerifier a = new hostname.HostnameVerifierImpl();

    public static HostnameVerifier a() {
        return a;
    }

    // Socket factory that trusts the certificates bundled in the brand's grs_sp.bks asset
    public static SSLSocketFactory a(Context context) {
        try (InputStream inputStream = context.getAssets().open(GrsApp.getInstance().getBrand("/")
                    + "grs_sp.bks")) {
            return new PinnedSocketFactory(new PinnedKeyStore(inputStream, ""));
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException exception) {
            // Failing to open the asset or build the factory becomes an unchecked AssertionError,
            // so callers never get a checked exception or a null factory.
            throw new AssertionError(exception);
        }
    }
}
