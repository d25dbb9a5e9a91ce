package app.cloud2;

import app.network.NetworkManager;
import app.request.RequestConfig;

import S7.n_2;

import n8.y_2;

public abstract class ServiceResolverKt {
    /**
     * Uses the RequestConfig from request.j when present, otherwise NetworkManager's shared
     * config.
     */
    public static final RequestConfig resolveService(y_2 request) {
        n_2.f(request, "<this>");
        RequestConfig requestConfig = (RequestConfig) request.j(RequestConfig.class);
        return requestConfig == null ? NetworkManager.INSTANCE.getConfig() : requestConfig;
    }
}
