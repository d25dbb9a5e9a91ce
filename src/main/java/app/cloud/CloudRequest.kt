/*
 * Turns a CloudApi plus a parameter map into an OkHttp request, runs it, converts the response to
 * the requested class and wraps the outcome in a CloudResponse. Both public entry points first
 * call the inherited callFunctionInnerPre. When its second slot is null, the request is skipped,
 * because a cached result exists. Otherwise both go through performRequest, which chains buildUrl,
 * buildBody and buildRequest, executes the call and then builds the response. awaitRequest
 * suspends until the result arrives, while requestAsync hands its result to the main thread
 * through mainHandler.
 */
package app.cloud

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.cloud2.CloudRequestHelper
import app.config.session.RequestHeaders
import app.convert.ResponseConverterKt
import app.converter.TextConverter
import app.network.NetworkManager
import com.zalveno.parse_compat.exception.MojiException
import com.parse.ParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.EMPTY_REQUEST
import org.json.JSONObject
import java.io.IOException
import java.net.URI
import kotlin.coroutines.resume
import network.ApiResponse
import app.network.config.NetworkConfig

object CloudRequest : CloudRequestHelper() {
    /**
     * Created on first use and bound to the main looper; only requestAsync uses it, to move
     * callback delivery onto the main thread.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 同步请求
     */
    @Suppress("UNCHECKED_CAST")
    private fun performRequest(
        baseApi: CloudApi,
        clazz: Class<*>,
        params: Map<String, Any?>?,
        paramMap: Map<String, Any?>?,
        method: HttpMethod,
        isCache: Boolean,
        isErrorMsg: Boolean,
        callback: (CloudResponse<*>, MojiException?, Int) -> Unit
    ) {
        // For GET and DELETE the parameters go into the query string and the body is null; for
        // other methods they become a JSON body.
        val finalUrl = buildUrl(baseApi, paramMap, method)
        val body = buildBody(paramMap, method)
        val request = buildRequest(finalUrl, body, method)

        // 1. 执行请求
        var resultBody: Any? = null
        // These defaults survive when execute throws before a response exists: error code 0 and
        // null headers.
        var exception: MojiException? = null
        var errorCode = 0
        var headers: HashMap<String, String>? = null
        try {
            // execute blocks the current thread, so both callers run this on Dispatchers.IO.
            val response = NetworkManager.INSTANCE.httpClient.newCall(request).execute()
            errorCode = response.code
            headers = HashMap(response.headers.toMap())
            // The HTTP status is already stored in errorCode, so a conversion failure still
            // reports it unless the exception supplies its own code.
            resultBody = ResponseConverterKt.convert(ApiResponse(response), clazz)
        } catch (e: MojiException) {
            exception = e
            // 上报异常 (排除 metrics 接口)
            if (!isMetricsApi(baseApi.apiPath)) {
                // Reports every failure except those from an endpoint whose last path segment is
                // metrics.
                NetworkManager.INSTANCE.settings.report(e)
            }
            // An exception code, when present, replaces the HTTP status in errorCode.
            e.code?.let { errorCode = it.toInt() }
        } catch (e: IOException) {
            e.printStackTrace()
            // A network failure gets wrapped so callers see one exception type; if execute failed,
            // errorCode stays 0.
            exception = MojiException(request, e.message, e, null, null)
        }
        // 2. 构建CloudResponse
        val cloudResponse = buildResponse(baseApi, params, resultBody, errorCode, exception?.message, exception, isCache, isErrorMsg, headers)
        // 3. 回调
        callback(cloudResponse, exception, errorCode)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> awaitRequest(
        apiInstance: CloudApi,
        resultType: Class<T>,
        payload: Map<String, Any?>? = null,
        method: HttpMethod = HttpMethod.POST,
        isCache: Boolean = false,
        isErrorMsg: Boolean = false
    ): CloudResponse<T> {
        // In the returned triple, first is later passed to buildResponse as params, and second is
        // used to build the URL and body.
        val callInner = callFunctionInnerPre(apiInstance, payload, isCache, isErrorMsg, null)
        return if (callInner.second == null) {
            // 缓存 已取出缓存返回
            callInner.third!! as CloudResponse<T>
        } else {
            // Not cached, so the request runs now and this call suspends until performRequest
            // calls back.
            requestWithContext(apiInstance, resultType, callInner.first, callInner.second, method, isCache, isErrorMsg)
        }
    }

    /**
     * 异步请求
     */
    @Suppress("UNCHECKED_CAST")
    fun requestAsync(
        baseApi: CloudApi,
        clazz: Class<*>,
        params: Map<String, Any?>?,
        method: HttpMethod = HttpMethod.POST,
        isCache: Boolean = false,
        isErrorMsg: Boolean = false,
        callback: CloudCallback?
    ) {
        // onStart fires before the cache check, so callers receive it even when a cached result is
        // delivered.
        callback?.onStart()
        val callInner = callFunctionInnerPre(baseApi, params, isCache, isErrorMsg, callback)
        if (callInner.second == null) {
            // 缓存 已返回
            return
        }
        // 开启异步请求
        CoroutineScope(Dispatchers.IO).launch {
            // Runs in a fresh scope that is not tied to any lifecycle, so it is not cancelled with
            // the caller.
            performRequest(baseApi, clazz, callInner.first, callInner.second, method, isCache, isErrorMsg) { response, exception, code ->
                // 因为是异步任务 方法本身就处于回调中 这里做线程切换
                mainHandler.post { callback?.onResult(response, exception?.let { ParseException(code, it.message) }) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> requestWithContext(
        baseApi: CloudApi,
        clazz: Class<T>,
        callInner: Map<String, Any?>?,
        paramMap: Map<String, Any?>?,
        method: HttpMethod,
        isCache: Boolean,
        isErrorMsg: Boolean
    ): CloudResponse<T> = withContext(Dispatchers.IO) {
        // performRequest runs synchronously here and invokes its callback before returning; the
        // isActive check skips resume once the coroutine is cancelled.
        suspendCancellableCoroutine { continuation ->
            performRequest(baseApi, clazz, callInner, paramMap, method, isCache, isErrorMsg) { response, exception, code ->
                if (continuation.isActive) {
                    continuation.resume(response as CloudResponse<T>)
                }
            }
        }
    }

    // 辅助方法：判断是否是监控接口
    private fun isMetricsApi(apiPath: String): Boolean {
        // Trace: "api/metrics/" trims to "api/metrics", whose last segment is "metrics", giving
        // true; a path with no slash is compared whole.
        var lastSegment = apiPath.trimEnd('/')
        val index = lastSegment.lastIndexOf('/')
        if (index != -1) {
            lastSegment = lastSegment.substring(index + 1)
        }
        return lastSegment == "metrics"
    }

    fun buildRequest(url: String, body: RequestBody?, method: HttpMethod): Request {
        return Request.Builder().apply {
            url(url)
            // 设置请求头
            RequestHeaders.addMojiHeaders(this)
            // 根据 HTTP 方法构建请求
            when (method) {
                // GET and DELETE carry no body; the else branch leaves the builder at its default
                // method, GET.
                HttpMethod.GET -> get()
                HttpMethod.DELETE -> delete()
                // When buildBody returns null, a body-requiring method still gets an empty body.
                HttpMethod.POST -> post(body ?: EMPTY_REQUEST)
                HttpMethod.PUT -> put(body ?: EMPTY_REQUEST)
                HttpMethod.PATCH -> patch(body ?: EMPTY_REQUEST)
                else -> {
                    // 其他方法默认 GET
                }
            }
        }.build()
    }

    fun buildBody(map: Map<String, Any?>?, method: HttpMethod): RequestBody? {
        // A null map, or GET or DELETE, gives no body; otherwise the whole map is serialized as
        // one JSON object.
        return if (map != null && method !in listOf(HttpMethod.GET, HttpMethod.DELETE)) {
            val requestJsonString = JSONObject(map.toMap()).toString()
            requestJsonString.toRequestBody("application/json;charset=utf-8".toMediaType())
        } else null
    }

    fun buildUrl(baseApi: CloudApi, map: Map<String, Any?>?, method: HttpMethod): String {
        // The base URL comes from Config.token; a null value throws before any request is built.
        val baseUrl = Config.token ?: throw Exception("please set apiServerUrl")
        val parse = URI(baseUrl)
        // 获取baseUrl中的host、port作为默认server
        val defaultPort = if (parse.port > -1) ":${parse.port}" else ""
        val defaultServer = "${parse.scheme}://${parse.host}$defaultPort"
        // 调整path路径 移除开头的 "/"
        val servicePath = parse.path.removePrefix("/")
        // A non-empty serviceDomain or servicePath on the API overrides the host or path from the
        // base URL.
        var apiUrl = "${baseApi.serviceDomain?.takeIf(CharSequence::isNotEmpty) ?: defaultServer}/${baseApi.servicePath?.takeIf(CharSequence::isNotEmpty) ?: servicePath}"
        if (baseApi.apiPath.isNotEmpty()) apiUrl += "/${baseApi.apiPath}"
        // GET and DELETE only; each map entry becomes a query parameter.
        if (map != null && listOf(HttpMethod.GET, HttpMethod.DELETE).any { it === method }) {
            val builder = Uri.parse(apiUrl).buildUpon()
            map.forEach { (key, value) ->
                if (value is List<*>) {
                    // A list value repeats its key, e.g. ids=[1,2] gives ids=1&ids=2.
                    value.forEach { builder.appendQueryParameter(key, it.toString()) }
                } else {
                    builder.appendQueryParameter(key, value.toString())
                }
            }
            apiUrl = builder.build().toString()
        }
        return apiUrl
    }

    /**
     * 动态修改转换器
     **/
    fun OkHttpClient.Builder.withConverter(converter: TextConverter): OkHttpClient.Builder {
        // Replaces the global NetworkManager config with the given converter, as a side effect;
        // the builder itself is returned unchanged.
        NetworkManager.INSTANCE.setConfig(NetworkConfig(converter))
        return this
    }
}
