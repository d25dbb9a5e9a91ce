/*
 * Looks up the latest payment for a pid and pay type through a cloud function and maps the reply's
 * "result" entry into PaymentDetails inside a FetchResult.
 */
package com.zalveno.mojipayui

import app.cloud.CloudFunctions
import app.cloud.CloudResponse
import app.data.FetchResult
import com.google.gson.Gson

object PayFinishRepository {
    private suspend fun paymentFindLatest(pid: String, payType: String): CloudResponse<HashMap<*, *>> {
        val parameter = HashMap<String, Any?>()
        parameter["pid"] = pid
        parameter["payType"] = payType
        // Local cache lifetime for this request
        parameter["com.alvero.LOCAL_CACHE_TIME"] = 10
        return CloudFunctions.callFunction(PaymentFindLatest(), parameter)
    }

    suspend fun checkResult(pid: String, payType: String): FetchResult {
        val res = paymentFindLatest(pid, payType)
        if (res.isSuccess) {
            val gson = Gson()
            // Re-serialize the "result" entry and parse it as PaymentDetails
            val detail =
                try {
                    // The JSON round trip turns the untyped map into PaymentDetails; a missing
                    // entry serializes as null, so detail can be null.
                    gson.fromJson(
                        gson.toJson(res.result?.get("result")),
                        PaymentDetails::class.java,
                    )
                } catch (e: Exception) {
                    return FetchResult.Error(res, res.responseCode)
                }
            return FetchResult.Success(res, detail)
        }
        // Failed calls and unparseable results both give Error with the response code.
        return FetchResult.Error(res, res.responseCode)
    }
}
