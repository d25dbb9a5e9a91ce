/*
 * Holds a login response parsed by Gson, with user details nested under the JSON key user.
 */
package com.zalveno.base.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KaiwaUnifiedLoginEntity(
    @SerializedName("sessionId") val sessionId: String = "",
    @SerializedName("isNewSignup") var isNewSignup: Boolean = false,
    @SerializedName("userId") var userId: String = "",
    @SerializedName("user")
    var userInfo: MojiUser.UserInfo = MojiUser.UserInfo()
)
