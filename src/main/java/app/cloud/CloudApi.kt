package app.cloud

/**
 * One server endpoint: apiPath is appended to the service path of Config.token's URL. A subclass
 * may name another service path or another server (scheme://host[:port]) through servicePath and
 * serviceDomain; null or empty keeps the ones from Config.token.
 */
open class CloudApi(val apiPath: String) {
    open val servicePath: String? get() = null
    open val serviceDomain: String? get() = null
}
