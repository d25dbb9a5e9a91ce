/*
 * Gson model carrying a profile image version, 0 when the key is absent.
 */
package com.zalveno.base.account.cloud.request.kaiwa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountProfileImageJsonData(
    @SerializedName("version")
    val version: Int = 0
)
