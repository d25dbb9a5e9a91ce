package app.cloud

/**
 * Settings of the cloud core. token is the API server URL (scheme://host[:port]/servicePath); the
 * Java system property `kaiwa.api.url` or the environment variable `KAIWA_API_URL`, when set,
 * takes the place of the URL the app sets, to point the app at another server such as the local
 * stand-in (stubs/server).
 */
object Config {
    const val API_URL_PROPERTY = "kaiwa.api.url"
    const val API_URL_ENV = "KAIWA_API_URL"

    var token: String? = null
        get() = System.getProperty(API_URL_PROPERTY)?.takeIf { it.isNotEmpty() }
            ?: System.getenv(API_URL_ENV)?.takeIf { it.isNotEmpty() } ?: field

    var isDebug: Boolean = false

    var isInitialized: Boolean = false

    /** Asked to refresh the session when the server reports it invalid. */
    var listener: RefreshListener? = null

    /** Gravity of the network error toasts. */
    var requestCode: Int = android.view.Gravity.CENTER
}
