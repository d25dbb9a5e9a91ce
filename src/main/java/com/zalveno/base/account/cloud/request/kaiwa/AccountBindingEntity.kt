/*
 * Gson model of one account binding: an auth source and its id, each empty when absent.
 */
package com.zalveno.base.account.cloud.request.kaiwa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountBindingEntity(
    @SerializedName("authSource")
    val authSource: String = "",
    @SerializedName("authId")
    val authId: String = ""
)
