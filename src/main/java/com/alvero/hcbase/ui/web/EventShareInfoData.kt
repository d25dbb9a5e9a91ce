/*
 * Gson-mapped share details (url, title and description), each an empty string by default.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventShareInfoData(
    @SerializedName("url") val url: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("desc") val desc: String = ""
)
