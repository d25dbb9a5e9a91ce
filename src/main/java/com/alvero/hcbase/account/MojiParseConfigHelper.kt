/*
 * Fetches the Parse server's config over HTTP and installs it in the Parse SDK as the current
 * config. fetchConfig runs on the IO dispatcher and calls requestConfig for the status, body and
 * headers. It then reshapes the body according to AppConfig.isKaiwa, copies the x-custom-header
 * response header into params, and passes the result to injectConfig. injectConfig reaches the
 * SDK's non-public config controller by reflection and decodes the JSON there. The callback runs
 * on the IO thread.
 */
package com.alvero.hcbase.account

import androidx.annotation.Keep
import app.base.CoreApplication
import app.config.session.AppConfig
import app.config.session.RequestHeaders
import com.parse.ParseConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * OkHttp + 本地磁盘缓存 + 主动拉取完整 Config
 */
object MojiParseConfigHelper {

    /**
     * Evaluated when the object is first touched, so CoreApplication must already hold a context
     * by then.
     */
    private val CACHE_DIR = File(CoreApplication.getContext().filesDir, "okhttp_cache")
    /**
     * Built once on first use and shared by every fetch; the disk cache holds up to 10 * 1024 *
     * 1024 bytes, and connect, read and write each give up after 30 seconds.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .cache(Cache(CACHE_DIR, 10 * 1024 * 1024L))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 拉取完整 Config 并注入 SDK，callback 中返回是否成功及原始 JSON
     */
    fun fetchConfig(callback: (Boolean,String?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // The Parse server URL the app set Parse up with (this Parse SDK keeps it internal).
            val configUrl = app.config.AppConfig.getInstance().parseServerUrl + "config"
            val result = requestConfig(configUrl)
            // Only HTTP 200 counts as success; any other status or a thrown error reports false
            // with "". A 200 with no body skips injection and reports true with null.
            if (result.first) {
                val rawJson = result.second
                if(rawJson != null) try {
                    // Set before any parsing, so it stays set even if the JSON below is invalid.
                    RequestHeaders.setForceNewId(true)
                    if(AppConfig.getInstance().isKaiwa()) {

                        // In this branch the body is the params object itself, so it is wrapped as
                        // {"params": body}, the shape the other branch already receives.
                        val raw = JSONObject(rawJson)

                        val jsonObject = JSONObject()
                        jsonObject.put("params", raw)

                        // OkHttp's Headers.get ignores case and returns the last value if the
                        // header repeats.
                        val customHeader = result.third?.get("x-custom-header")
                        if (customHeader != null) {
                            jsonObject.getJSONObject("params").put("x_custom_header", customHeader)
                        }


                        injectConfig(jsonObject)

                    }else {
                        val raw = JSONObject(rawJson)
                        // Without a params object nothing is injected, yet the callback below
                        // still reports true.
                        val params = raw.optJSONObject("params")
                        if (params != null) {
                            val customHeader = result.third?.get("x-custom-header")
                            if (customHeader != null) {
                                params.put("x_custom_header", customHeader)
                            }
                            injectConfig(raw)
                        }
                    }
                } catch (e: Exception) {
                    // Both malformed JSON and reflection failures from injectConfig end here and
                    // report false.
                    e.printStackTrace()
                    callback(false,"")
                    return@launch
                }
                callback(true,rawJson)
            } else {
                callback(false,"")
            }
        }
    }

    /**
     * Runs the call synchronously on the caller's thread; body and headers are returned whatever
     * the status.
     */
    private fun requestConfig(url: String) : Triple<Boolean,String?,Headers?>{
        val requestBuilder = Request.Builder().apply {
            url(url)
            if(AppConfig.getInstance().isKaiwa())
                RequestHeaders.addMojiHeaders(this)
            else
                RequestHeaders.addParseHeaders(this)
            get()
        }

        val fetchingRequest = requestBuilder.build()

        return try {

            val response = client.newCall(fetchingRequest).execute()
            val rawJson = response.body?.string()
            Triple(first = response.code == 200, second =  rawJson, third =   response.headers)
        } catch (e: Exception) {
            e.printStackTrace()
            Triple(false, null, null)
        }
    }

    /**
     * 将 JSON 解码为 ParseConfig，并通过反射注入 SDK
     */
    private fun injectConfig(jsonObject: JSONObject) {
        // 1. 获取当前 ConfigController
        val configController = ParseConfig::class.java
            .getDeclaredMethod("getConfigController")
            .apply { isAccessible = true }
            .invoke(null)

        // 2. 获取 CurrentConfigController
        val currentController = Class.forName("com.parse.ParseConfigController")
            .getDeclaredMethod("getCurrentConfigController")
            .apply { isAccessible = true }
            .invoke(configController)

        // 3. decode json → ParseConfig，并调用 setCurrentConfigAsync
        Class.forName("com.parse.ParseCurrentConfigController")
            .getMethod("setCurrentConfigAsync", ParseConfig::class.java)
            .apply { isAccessible = true }
            .invoke(
                currentController,
                ParseConfig::class.java
                    .getDeclaredMethod(
                        "decode",
                        JSONObject::class.java,
                        Class.forName("com.parse.ParseDecoder")
                    )
                    .apply { isAccessible = true }
                    .invoke(null, jsonObject, Class.forName("com.parse.ParseDecoder").getMethod("get")
                        .apply { isAccessible = true }.invoke(null))
            )
    }

    // 确保混淆保留
    @Keep
    private fun keepParseConfig() {
         ParseConfig.getInBackground()
    }
}
