/*
 * Starts a payment by asking a cloud function for an order, then passes the returned order info
 * either to an in-app SDK pay task or to a web payment activity. Both public pay methods first run
 * checkPayParams. It validates the activity, the map and the string "payType", stores the parsed
 * type in the Metadata count, adds "osType" to the request map and records payType and originPid
 * on the singleton. The cloud callback then reads metadata.count to pick both the result field and
 * the payment path, and failures reach the ResultCallback as a text message. queryGooglePurchases
 * is separate: it sends receipts and signatures to a purchase function and returns the purchase
 * tokens.
 */
package app.model2

import android.app.Activity
import android.text.TextUtils
import app.cloud.CloudCallback
import app.cloud.CloudFunctions
import app.cloud.CloudResponse
import app.pay.PayResult
import app.request.OrderRequest
import app.request.PurchaseRequest
import app.request.WebOrderRequest
import com.zalveno.mojipay.basepay.H5PaymentActivity
import com.parse.ParseException
import app.env.SdkConfig
import org.json.JSONObject
import app.paytask.PayTask
import java.net.URLEncoder

/**
 * 支付管理类
 */

object PaymentManager {
    private val TAG = PaymentManager::class.java.simpleName

    /**
     * Last accepted pay type and originating id, written by checkPayParams on each accepted
     * request; they stay -1 and empty until then, and since this is singleton state each later
     * request overwrites them.
     */
    var payType = -1
    var originPid = ""

    /**
     * Hands the order string to PayTask for in-app payment, with the SDK environment set to online
     * before the task is built; a null or empty order is reported as "empty order info" and no
     * task runs.
     */
    private fun startSdkPay(
        payInfo: String?,
        callback: ResultCallback?,
        metadata: Metadata,
        activity: Activity?
    ) {
        if (TextUtils.isEmpty(payInfo)) {
            callback?.onResult(metadata, "empty order info")
            return
        }
        SdkConfig.setEnvironment(SdkConfig.Environment.ONLINE)
        val payTask = PayTask()
        payTask.setCallback(object : PayTask.Callback {
            override fun onSuccess(payResult: PayResult) {
            }

            override fun onFailure(payResult: PayResult) {
            }
        })
        if (TextUtils.isEmpty(payInfo)) {
            callback?.onResult(metadata, "empty order info")
            return
        }
        payTask.pay(activity, payInfo)
    }

    /**
     * Opens the web payment page with a URL-encoded (UTF-8) redirect_url parameter appended,
     * joined with "&" when the URL already has a query and "?" otherwise, so "a?x=1" becomes
     * "a?x=1&redirect_url=…" and "a" becomes "a?redirect_url=…"; any exception while building or
     * launching is reported as "empty order info".
     */
    private fun startH5Payment(
        payInfo: String?,
        callback: ResultCallback?,
        metadata: Metadata,
        activity: Activity?
    ) {
        if (TextUtils.isEmpty(payInfo)) {
            callback?.onResult(metadata, "empty order info")
            return
        }
        try {
            H5PaymentActivity.launch(
                activity, if (payInfo!!.contains("?"))
                    "$payInfo&redirect_url=" + URLEncoder.encode("https://m.service.example", "utf-8")
                else "$payInfo?redirect_url=" + URLEncoder.encode(
                    "https://m.service.example",
                    "utf-8"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onResult(metadata, "empty order info")
        }
    }

    /**
     * Requests an order through OrderRequest, using the caller's map after checkPayParams adds
     * osType, and starts payment in the callback. The response's "result" map supplies
     * "orderUrlString" for type 0 and "mWebUrl" for type 1. A parse failure is only printed, which
     * leaves payInfo empty so the start method reports "empty order info". Type 2 passes the check
     * but reaches the else branch here and is reported as invalid.
     */
    fun payWithParams(
        activity: Activity?,
        map: MutableMap<String, Any>,
        originPid: String,
        callback: ResultCallback?
    ) {
        val metadata = Metadata()
        if (!checkPayParams(activity, metadata, map, originPid, callback)) {
            return
        }
        CloudFunctions.callFunction(
            OrderRequest(),
            map,
            object : CloudCallback {
                override fun onStart() {
                }

                override fun onResult(response: CloudResponse<*>, e: ParseException?) {
                    if (e == null) {
                        var payInfo: String? = ""
                        try {
                            val map2 =
                                ((response.result as HashMap<*, *>)["result"]) as HashMap<String, Any>?
                            when (metadata.count) {
                                0 -> payInfo = map2!!["orderUrlString"] as String?
                                1 -> payInfo = map2!!["mWebUrl"] as String?
                            }
                            val outTradeNo = map2!!["outTradeNo"] as String?
                            val productId = map["productId"] as String?
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        when (metadata.count) {
                            0 -> startSdkPay(payInfo, callback, metadata, activity)
                            1 -> startH5Payment(payInfo, callback, metadata, activity)
                            else -> {
                                callback?.onResult(metadata, "illegal params type invalid")
                            }
                        }
                    } else {
                        // A cloud error is passed on in its string form together with the
                        // metadata, which still carries the pay type.
                        callback?.onResult(metadata, e.toString())
                    }
                }
            }
        )
    }

    /**
     * Follows the same check and call flow as payWithParams but goes through WebOrderRequest and
     * reads "order_details"; type 0 passes that string straight to the SDK, while type 1 parses it
     * as JSON and takes its "mweb_url".
     */
    fun payWithWebParams(
        activity: Activity?,
        map: MutableMap<String, Any>,
        originPid: String,
        callback: ResultCallback?
    ) {
        val metadata = Metadata()
        if (!checkPayParams(activity, metadata, map, originPid, callback)) {
            return
        }
        CloudFunctions.callFunction(
            WebOrderRequest(),
            map,
            object : CloudCallback {
                override fun onStart() {
                }

                override fun onResult(response: CloudResponse<*>, e: ParseException?) {
                    if (e == null) {
                        var payInfo: String? = ""
                        try {
                            // The order comes back under "result", as in payWithParams; a result of
                            // another shape is reported to the callback.
                            payInfo =
                                ((response.result as HashMap<*, *>)["result"] as HashMap<*, *>)["order_details"] as String?
                        } catch (e: Exception) {
                            callback?.onResult(metadata, e.toString())
                            return
                        }

                        when (metadata.count) {
                            0 -> startSdkPay(payInfo, callback, metadata, activity)
                            1 -> {
                                var webUrl = ""
                                try {
                                    webUrl = JSONObject(payInfo).optString("mweb_url")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // If the JSON cannot be parsed or has no "mweb_url", the method
                                // returns here without calling the callback.
                                if (TextUtils.isEmpty(webUrl)) {
                                    return
                                }
                                startH5Payment(webUrl, callback, metadata, activity)
                            }
                            else -> {
                            }
                        }
                    } else {
                        callback?.onResult(metadata, e.toString())
                    }
                }
            }
        )
    }

    /**
     * Sends the receipts and signatures, with the app id and pay type, to the purchase function
     * and returns each entry's "purchaseToken" in result order, using "" for an entry that lacks
     * one; a result of another shape yields an empty list, and when the response is not a success
     * the callback is not invoked.
     */
    fun queryGooglePurchases(
        appId: String,
        inAppPurchaseDataList: List<String>,
        inAppSignature: List<String>,
        type: Int,
        callback: ((List<String>) -> Unit)?
    ) {
        val map = HashMap<String, Any>()
        map["appId"] = appId
        map["receipts"] = inAppPurchaseDataList
        map["signs"] = inAppSignature
        map["payType"] = type
        CloudFunctions.callFunction(
            PurchaseRequest(),
            map,
            object : CloudCallback {
                override fun onStart() {}
                override fun onResult(response: CloudResponse<*>, e: ParseException?) {
                    if (response.isSuccess) {
                        try {
                            val map2 =
                                ((response.result as HashMap<*, *>)["result"]) as List<HashMap<String, String>>
                            callback?.invoke(map2.map { it["purchaseToken"] ?: "" })
                        } catch (e: Exception) {
                            callback?.invoke(listOf())
                        }
                    }
                }
            }
        )
    }

    /**
     * Validates and normalises a pay request before the cloud call, and each rejection sends a
     * message to the callback and returns false. A missing "payType" gives "type null", while a
     * non-number (parsed to -1) or a number outside 0..2 gives "type invalid", for example "abc"
     * or "3". On success the map gains osType "1" for type 1 and "0" for types 0 and 2.
     */
    private fun checkPayParams(
        activity: Activity?,
        metadata: Metadata,
        map: MutableMap<String, Any>?,
        originPid: String,
        callback: ResultCallback?
    ): Boolean {
        if (activity == null || map == null || map.isEmpty()) {
            callback?.onResult(metadata, "illegal params")
            return false
        }

        // A payType stored as a non-String, such as an Int, makes this cast throw instead of
        // yielding null.
        val payTypeString = (map["payType"] as String?)
        if (payTypeString == null) {
            callback?.onResult(metadata, "illegal params type null")
            return false
        }
        var payType = 0
        try {
            payType = Integer.parseInt(payTypeString)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            payType = -1
        }

        if (payType !in 0..2) {
            callback?.onResult(metadata, "illegal params type invalid")
            return false
        }

        // count carries the pay type into the cloud callback, which branches on it to choose the
        // result field and the payment path.
        metadata.count = payType
        if (payType == 1) {
            map["osType"] = "1"
        } else {
            map["osType"] = "0"
        }
        PaymentManager.payType = payType
        PaymentManager.originPid = originPid
        return true
    }

}
