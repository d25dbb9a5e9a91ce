/*
 * Holds process-wide network state in static fields behind a singleton: the app context, config,
 * settings, timeout and flags, plus a lazily built OkHttpClient and ToastUtils. HttpClientProvider
 * builds the client on first access, reading the timeout and the pinned TLS setup at that moment.
 * Pinning loads CA certificates from a raw resource into an in-memory key store and derives trust
 * managers and a TLS socket factory from them. setAppContext must run before the first
 * getHttpClient call for pinning to be applied.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.config.NetworkConfig;
import app.network.resource.CertificateResources;
import app.network.settings.NetworkSettings;

import com.blankj.utilcode.util.ToastUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.NoSuchElementException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class NetworkManager {

    public static final NetworkManager INSTANCE = new NetworkManager();

    // ================== 配置 ==================
    @NonNull
    private static NetworkConfig config = NetworkConfig.DEFAULT;
    @NonNull private static NetworkSettings settings = NetworkSettings.DEFAULT;
    private static boolean pinningDisabled = false;
    /**
     * Used for connect, read and write alike.
     */
    private static long timeoutSeconds = 30;

    // ================== 上下文 ==================
    public static Context appContext;
    private NetworkManager() {}

    // ================== 懒加载单例 ==================
    private static final Lazy<OkHttpClient> httpClient =
            LazyKt.lazy(HttpClientProvider.INSTANCE);

    /**
     * Created by ToastProvider on the first getToast call and reused afterwards.
     */
    private static final Lazy<ToastUtils> toast =
            LazyKt.lazy(ToastProvider.INSTANCE);

    /**
     * Holds the last array produced by buildPinnedSsl, which is the same array handed to
     * SSLContext.init.
     */
    private static TrustManager[] trustManagers;

    @NonNull
    public static Pair<SSLSocketFactory, X509TrustManager> getPinnedSslPair(NetworkManager manager) {
        return manager.buildPinnedSsl();
    }

    /**
     * Reads every certificate in the stream and stores each under aliases ca0, ca1 and so on; for
     * example, two certificates become ca0 and ca1. It then builds default-algorithm trust
     * managers that trust only those certificates. Returns null for a stream with no certificates
     * or on any exception, which is logged.
     */
    @Nullable
    private TrustManager[] parseTrustManagers(@NonNull InputStream inputStream) {
        TrustManager[] trustManagers = null;
        try {
            Collection<? extends Certificate> certs =
                    CertificateFactory.getInstance("X.509")
                            .generateCertificates(inputStream);

            if (certs.isEmpty()) {
                Log.e("NETWORK_LOG", "No certificates found in PEM input stream");
                return null;
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store, so the resource's
            // certificates are the only entries.
            keyStore.load(null, null);

            int index = 0;
            for (Certificate cert : certs) {
                keyStore.setCertificateEntry("ca" + index++, cert);
            }

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            trustManagers = trustManagerFactory.getTrustManagers();

        } catch (Exception e) {
            Log.e("NETWORK_LOG",
                    "createTrustManagerFromPemSafe failed: " + e.getMessage());
            e.printStackTrace();
        }
        return trustManagers;
    }
    /**
     * Every failure returns (null, null) instead of throwing, including an unset app context, an
     * unreadable resource and a parse error. try-with-resources closes the resource stream before
     * the parsed array is used.
     */
    private Pair<SSLSocketFactory, X509TrustManager> buildPinnedSsl() {
        try {
            TrustManager[] trustManagers;
            try (InputStream inputStream = getAppContext().getResources()
                    .openRawResource(CertificateResources.caCertificate)) {
                trustManagers = parseTrustManagers(inputStream);
            }
            if (trustManagers == null) {
                return TuplesKt.to(null, null);
            }
            NetworkManager.trustManagers = trustManagers;
            // The first X509TrustManager is used; none at all ends in the catch below
            for (TrustManager candidate : trustManagers) {
                if (candidate instanceof X509TrustManager) {
                    X509TrustManager trustManager = (X509TrustManager) candidate;

                    if (trustManager == null) {
                        Log.e("NETWORK_LOG", "No X509TrustManager found");
                        return TuplesKt.to(null, null);
                    }
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // The context receives the whole trust-manager array; the pair carries the
                    // first X509 one for OkHttp's sslSocketFactory.
                    sslContext.init(null, NetworkManager.trustManagers, null);

                    return TuplesKt.to(sslContext.getSocketFactory(), trustManager);
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");

        } catch (Exception e) {
            Log.e("NETWORK_LOG",
                    "getPinnedSocketFactorySafe failed: " + e.getMessage());
            e.printStackTrace();
            return TuplesKt.to(null, null);
        }
    }
    public Context getAppContext() {
        Context context = NetworkManager.appContext;
        if (context != null) {
            return context;
        }
        // Throws Kotlin's UninitializedPropertyAccessException when setAppContext has not run, so
        // the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("app");
        return null;
    }

    public static long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public boolean isPinningDisabled() {
        return pinningDisabled;
    }

    public NetworkConfig getConfig() {
        return config;
    }

    public NetworkSettings getSettings() {
        return settings;
    }

    public OkHttpClient getHttpClient() {
        // Default Kotlin lazy mode, so concurrent first calls are synchronized and a single built
        // client is shared afterwards.
        return httpClient.getValue();
    }

    public ToastUtils getToast() {
        return toast.getValue();
    }

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    private static boolean debugEnabled = false;

    public void setAppContext(@NonNull Context context) {
        // Must happen before the first getHttpClient call, since that is when the certificate
        // resource is read.
        NetworkManager.appContext = context;
    }

    public void setConfig(@NonNull NetworkConfig cfg) {
        // Replaces the shared config seen by every later getConfig call.
        NetworkManager.config = cfg;
    }
}
