/*
 * Gson-mapped share content, a title, subtitle and URL, nested inside MojiWebViewEntity.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

/**
 * Defaults leave absent keys as empty strings.
 */
data class MojiWebViewEntityShareButtonAction (
    @SerializedName("shareTitle") val shareTitle : String = "",
    @SerializedName("shareSubtitle") val shareSubtitle : String = "",
    @SerializedName("shareUrl") val shareUrl : String = ""
)
