/*
 * Gson-mapped deeplink payload: a nullable url, an openType string, and a close flag read from the
 * JSON key closeWebview.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventDeeplinkData(
    @SerializedName("url") val url: String? = "",
    @SerializedName("openType") val openType: String = "",
    @SerializedName("closeWebview") val closeWebView: Boolean = false
) {
    /**
     * Expected openType values; the field is a plain string and accepts any value.
     */
    companion object {
        const val OPEN_TYPE_BROWSER = "browser"
        const val OPEN_TYPE_WEB_VIEW = "webview"
    }
}
