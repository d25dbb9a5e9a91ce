/*
 * Builds the OkHttpClient for NetworkManager's lazy httpClient on the first getHttpClient call.
 * Timeout and pinning state are read only at that moment. The builder gets the CloudRequest
 * converter, the RequestHandler interceptor and one timeout for connect, read and write, and then,
 * if available, the pinned TLS setup from NetworkManager.
 */
package app.network;

import android.util.Log;

import app.cloud.CloudRequest;
import app.network.callback.RequestHandler;
import app.network.config.NetworkConverter;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

final class HttpClientProvider extends Lambda implements Function0 {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    HttpClientProvider() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        // 1️⃣ 基础 OkHttpClient.Builder
        OkHttpClient.Builder mBuilder = CloudRequest
                .INSTANCE
                .withConverter(new OkHttpClient.Builder(), new NetworkConverter())
                .addInterceptor(RequestHandler.INSTANCE)
                // 2️⃣ OkHttp 网络层超时
                .connectTimeout(NetworkManager.getTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(NetworkManager.getTimeoutSeconds(), TimeUnit.SECONDS)
                .writeTimeout(NetworkManager.getTimeoutSeconds(), TimeUnit.SECONDS);

        // 3️⃣ SSL Pinning
        NetworkManager manager = NetworkManager.INSTANCE;
        // Needs NetworkManager.appContext to be set beforehand; without it the resource lookup
        // fails inside buildPinnedSsl and the result comes back as (null, null).
        Pair<SSLSocketFactory, X509TrustManager> getSslPair = NetworkManager.getPinnedSslPair(manager);
        SSLSocketFactory sslFactory = getSslPair.getFirst();
        X509TrustManager trustManager = getSslPair.getSecond();

        // Pinning applies only when both halves are present and it is not disabled; otherwise the
        // builder keeps OkHttp's default trust.
        if (sslFactory != null && trustManager != null && !manager.isPinningDisabled()) {
            mBuilder.sslSocketFactory(sslFactory, trustManager);
            if (manager.isDebugEnabled()) {
                Log.d("NETWORK_LOG", "SSL Pinning enabled.");
            }
        } else {
            if (manager.isDebugEnabled()) {
                Log.w("NETWORK_LOG", "SSL Pinning not applied. Using default SSL.");
            }
        }

        // ✅ 最终构建
        return mBuilder.build();
    }
}
