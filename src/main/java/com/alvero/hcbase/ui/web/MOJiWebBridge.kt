/*
 * Holds one bridge message as Gson maps it: the event name from "bridgeEvent" and an untyped
 * payload from "data"; the companion constants are event values to match against.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor and keys absent from the
 * JSON keep these empty values.
 */
@Keep
data class MOJiWebBridge (
    @SerializedName("bridgeEvent") val event: String = "",
    @SerializedName("data") val data: Map<String, Any> = mapOf()
) {
    companion object {
        const val EVENT_CLICK_BACK = "backAction"
        const val EVENT_IS_APP_INSTALLED = "isAppInstalled"
        const val EVENT_DOWNLOAD_FILE = "downloadFile"
        const val EVENT_CLOSE_PAGE = "closePage"
        const val EVENT_DO_LOGIN = "doLogin"
        const val EVENT_SHARE_INFO = "shareInfo"
        const val EVENT_GO_BACK = "goBack"
        const val EVENT_CAN_OPEN_APP_PAGE = "canOpenAppPage"
        const val EVENT_SHARE_PLATFORM = "sharePlatform"
        const val EVENT_TRACK_EVENT = "trackEvent"
        const val EVENT_OPEN_WECHAT_SERVICE = "openWechatService"
        const val EVENT_BIND_MOBILE = "bindMobile"
    }
}
