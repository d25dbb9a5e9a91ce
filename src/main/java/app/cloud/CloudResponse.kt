package app.cloud

/**
 * Answer to one cloud request: responseCode is the HTTP status, or the server's error code when
 * the server sent one; result is the body converted to the requested class T.
 */
class CloudResponse<T> @JvmOverloads constructor(val cloudApi: CloudApi?, val params: Map<String, Any?>?, val functionName: String? = cloudApi?.apiPath) {
    constructor(functionName: String, params: Map<String, Any?>?) : this(null, params, functionName)

    @JvmField
    var responseCode: Int = 0

    @JvmField
    var result: T? = null
    var message: String? = null
    var exception: Exception? = null
    var responseTime: Long = 0
    var headers: HashMap<*, *>? = null

    val isSuccess: Boolean
        get() = exception == null && responseCode in 200..299
}
