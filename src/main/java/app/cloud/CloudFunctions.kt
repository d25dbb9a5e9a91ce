package app.cloud

/**
 * Parse-style cloud functions: POST <server>/<servicePath>/functions/<name> with the parameters as
 * a JSON body; the answer is a HashMap holding the function's value under "result".
 */
object CloudFunctions {
    private class FunctionApi(name: String, private val api: CloudApi?) : CloudApi("functions/$name") {
        override val servicePath: String? get() = api?.servicePath
        override val serviceDomain: String? get() = api?.serviceDomain
    }

    suspend fun callFunction(api: CloudApi, params: Map<String, Any?>?): CloudResponse<HashMap<*, *>> =
        CloudRequest.awaitRequest(FunctionApi(api.apiPath, api), HashMap::class.java, params?.toMutableMap())

    fun callFunction(api: CloudApi, params: Map<String, Any?>?, callback: CloudCallback?) {
        CloudRequest.requestAsync(FunctionApi(api.apiPath, api), HashMap::class.java, params?.toMutableMap(), callback = callback)
    }

    @JvmStatic
    fun callFunction(name: String, params: HashMap<String, Any?>?, callback: CloudCallback?) {
        CloudRequest.requestAsync(FunctionApi(name, null), HashMap::class.java, params, callback = callback)
    }
}
