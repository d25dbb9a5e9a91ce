/*
 * Pairs two string values that Gson reads from the JSON keys appV and webV.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

data class WebVersionConfigVersion(
    @SerializedName("appV")
    val appV: String = "",
    @SerializedName("webV")
    val webV: String = "",
)
