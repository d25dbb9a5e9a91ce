/*
 * Eagerly created singleton. When the class loads, it builds one instance of each API class and an
 * HTTP client. Every getter call returns those same objects, so all callers share one AuthApi and
 * one DataApi.
 */
package app.auth2;

import okhttp.HttpClient;

public class ServiceLocator {

    private final DataApi dataApi;
    private final RequestApi requestApi;
    private final SessionApi sessionApi;
    private final AuthApi authApi;
    private HttpClient httpConfig;

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
        dataApi = new DataApi();
        requestApi = new RequestApi();
        sessionApi = new SessionApi();
        authApi = new AuthApi();
        httpConfig = new okhttp.HttpClient.Builder()
                .build();
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public AuthApi getAuthApi() {
        return authApi;
    }

    public DataApi getDataApi() {
        return dataApi;
    }

}
