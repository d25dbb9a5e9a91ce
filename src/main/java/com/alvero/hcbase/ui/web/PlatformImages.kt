/*
 * Maps seven JSON string keys to one string field each, all defaulting to empty; a property can be
 * renamed freely, but editing a @SerializedName value changes which key is read.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PlatformImages(
    @SerializedName("wx") val wechatChat: String = "",
    @SerializedName("wxTimeline") val wechatMoments: String = "",
    @SerializedName("qq") val qqChat: String = "",
    @SerializedName("qqZone") val qZone: String = "",
    @SerializedName("weibo") val weibo: String = "",
    @SerializedName("redbook") val redNote: String = "",
    @SerializedName("album") val album: String = ""
)
