/*
 * Gson data for a tracking event from JavaScript: an event name plus string key-value data.
 */
package com.alvero.hcbase.widget

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ArticleTrackJSParams(
    @SerializedName("eventName")
    val eventName: String = "",
    @SerializedName("data")
    val data: Map<String, String>? = emptyMap()
)
