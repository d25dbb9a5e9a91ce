/*
 * Gson-mapped download request with a url, file name and type string, all empty by default.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventDownloadFileData(
    @SerializedName("url") val url: String = "",
    @SerializedName("fileName") val fileName: String = "",
    @SerializedName("type") val type: String = ""
)
