/*
 * Lists the account's logged-in devices and logs one out through two cloud endpoints, both going
 * through request(), which awaits the call and turns its outcome into a FetchResult. Success
 * carries the response and its parsed result; anything else becomes an Error with the server's
 * response code, or -1 when no response came back.
 */
package repository

import app.cloud.CloudApi
import app.cloud.CloudRequest
import app.cloud.CloudResponse
import app.cloud.HttpMethod
import app.data.FetchResult
import com.alvero.hcbase.entities.DeviceListEntityDataJson
import com.alvero.hcbase.entities.DeviceLogoutDataJson

/** The account's logged-in devices (account/devices) and logging one out (account/devices/logout). */
class DeviceRepository {

    suspend fun fetchDevices(): FetchResult =
        request(CloudApi("account/devices"), DeviceListEntityDataJson::class.java, hashMapOf(), HttpMethod.GET)

    /**
     * Checked by the stored accessKey, else by verCode (a code sent to the account's phone, mobile
     * with countryCode, or to its email) or password.
     */
    suspend fun logoutDevice(
        objectId: String,
        currentObjectId: String? = null,
        password: String? = null,
        registerX: String? = null,
        verCode: String = "",
        accessKey: String? = null,
        mobile: String? = null,
        countryCode: String? = null,
        email: String? = null
    ): FetchResult {
        // All arguments go into the map first, so the filter below alone decides which keys are
        // sent.
        val params = hashMapOf<String, Any?>("objectId" to objectId, "currentObjectId" to currentObjectId,
            "password" to password, "registerX" to registerX, "verCode" to verCode, "accessKey" to accessKey,
            "mobile" to mobile, "countryCode" to countryCode, "email" to email)
        // Drops null and empty values, so the default verCode and any unset argument are not sent;
        // the cast needs every value to be a String or null.
        return request(CloudApi("account/devices/logout"), DeviceLogoutDataJson::class.java,
            HashMap(params.filterValues { !(it as String?).isNullOrEmpty() }), HttpMethod.POST)
    }

    private suspend fun <T> request(api: CloudApi, type: Class<T>, params: HashMap<String, Any?>, method: HttpMethod): FetchResult {
        // Any exception from the call, such as a network failure, is caught and treated as having
        // no response.
        val resp: CloudResponse<T>? = try {
            CloudRequest.awaitRequest(api, type, params, method)
        } catch (e: Exception) {
            null
        }
        // Success needs a response whose isSuccess is true; with no response the Error code is -1,
        // otherwise it is the response's own code.
        return if (resp?.isSuccess == true) FetchResult.Success(resp, resp.result) else FetchResult.Error(resp, resp?.responseCode ?: -1)
    }
}
