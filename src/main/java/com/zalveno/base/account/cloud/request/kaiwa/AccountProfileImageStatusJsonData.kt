/*
 * Gson model of a profile image's status; each flag matches one exact string, so an empty or
 * unknown status makes all three false.
 */
package com.zalveno.base.account.cloud.request.kaiwa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountProfileImageStatusJsonData(@SerializedName("status") val status: String = "") {
    val isAudited: Boolean
        get() = status == "audited"

    val isAuditing: Boolean
        get() = status == "auditing"

    val isInvalid: Boolean
        get() = status == "invalid_img"
}
