/*
 * Gson-mapped query with an Android package name and a callback string, both empty by default.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventIsAppInstalledData(
    @SerializedName("androidPackage") val androidPackage: String = "",
    @SerializedName("callback") val callback: String = ""
)
