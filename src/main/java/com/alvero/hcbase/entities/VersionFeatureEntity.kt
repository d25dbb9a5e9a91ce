/*
 * Describes one version feature, read from JSON by Gson through the SerializedName keys.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and JSON keys that are
 * absent keep these defaults.
 */
data class VersionFeatureEntity(
    @SerializedName("title") val title: String = "",
    @SerializedName("detail") val detail: String = "",
    @SerializedName("detail_high_light_keyword") val detailHighLightKeyword: String = "",
    @SerializedName("detail_high_light_color") val detailHighLightColor: String = "",
    @SerializedName("vip_exclusive") val vipExclusive: Boolean = false,
    @SerializedName("profile_light") val profileLight: String = "",
    @SerializedName("profile_dark") val profileDark: String = ""
)
