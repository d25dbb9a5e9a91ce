/*
 * Reports account login and logout to a cloud function. Each listener callback maps to a true or
 * false is_using flag. reportLoginState collects app, device and signing details into one
 * parameter map and sends it from a coroutine. A shared guide flag picks between the guide and
 * default cloud API.
 */
package app.account

import android.os.Build
import app.base.BaseApplication
import app.cloud.CloudApi
import app.cloud.CloudFunctions
import app.cloudapi.DefaultCloudApi
import app.cloudapi.GuideCloudApi
import app.common.AppFlags
import app.common.DeviceIdUtils
import app.common.SignatureUtils
import app.config.AppConfig
import com.zalveno.base.account.AccountManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AccountLoginReporter: AccountManager.AccountLoginListener {

    companion object {
    }

    override fun onAccountLogin() {
        reportLoginState(true)
    }

    override fun onAccountLogout() {
        reportLoginState(false)
    }

    /**
     * Returns without sending anything unless AccountManager says an account is logged in at call
     * time, whichever callback fired.
     */
    private fun reportLoginState(isUsing: Boolean) {
        if (!AccountManager.isLoggedIn()) return
        // An empty Android ID is sent as "UNKNOWN", so device_id is never an empty string.
        val deviceId = DeviceIdUtils.getAndroidId().ifEmpty { "UNKNOWN" }
        // Each call creates a new MainScope, so the report runs on the main dispatcher and is not
        // tied to this listener's lifetime.
        MainScope().launch {
            val cloudApi: CloudApi = if(AppFlags.instance.isGuideEnabled) GuideCloudApi() else DefaultCloudApi()
            val params = hashMapOf(
                "app_id" to AppConfig.instance.appId,
                "device_id" to deviceId,
                "version_code" to AppConfig.instance.versionCode.toString(),
                "version_name" to AppConfig.instance.versionName,
                "sdk_int" to Build.VERSION.SDK_INT.toString(),
                "model" to Build.MODEL.toString(),
                "manufacturer" to Build.MANUFACTURER.toString(),
                "is_using" to isUsing,
                "os" to "Android",
                "channel" to AppConfig.instance.channelCode,
                "sign_key" to SignatureUtils.getSha256(
                        SignatureUtils.getSignatures(BaseApplication.context))
            )

            // In guide mode the app id, channel and version name are sent a second time, under
            // appId, g_channel and g_ver, beside the standard keys.
            if (AppFlags.instance.isGuideEnabled) {
                params["appId"] = AppConfig.instance.appId
                params["g_channel"] = AppConfig.instance.channelCode
                params["g_ver"] = AppConfig.instance.versionName
            }

            CloudFunctions.callFunction(cloudApi,  params)
        }
    }

}
