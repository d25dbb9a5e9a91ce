/*
 * Carries user profile fields that Gson reads from JSON.
 */
package com.zalveno.base.account

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-arg constructor and any missing JSON key keeps
 * its default.
 */
data class AuthInfo(
    @SerializedName("openId")
    val openId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("province")
    val province: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("gender")
    val gender: Int = 0,
    @SerializedName("avatarUrl")
    val avatarUrl: String = ""
)
