/*
 * Chooses the RequestConfig for an OkHttp request: the tag of type RequestConfig attached to it,
 * or NetworkManager's shared config when the request carries no such tag.
 */
package app.cloud2;

import app.network.NetworkManager;
import app.request.RequestConfig;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

public abstract class ServiceResolverKt {
    public static final RequestConfig resolveService(Request request) {
        Intrinsics.checkNotNullParameter(request, "<this>");
        RequestConfig requestConfig = request.tag(RequestConfig.class);
        return requestConfig == null ? NetworkManager.INSTANCE.getConfig() : requestConfig;
    }
}
