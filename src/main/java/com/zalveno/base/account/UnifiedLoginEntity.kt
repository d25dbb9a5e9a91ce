/*
 * Carries a login response read through Gson's SerializedName keys; MojiUser.applyLoginEntity uses
 * only its sessionToken and userInfo. Every field has a default, so missing data yields empty
 * strings, false and default objects.
 */
package com.zalveno.base.account

import com.google.gson.annotations.SerializedName

data class UnifiedLoginEntity(

    @SerializedName("sessionToken")
    val sessionToken: String = "",

    @SerializedName("user")
    val userInfo: MojiUser.UserInfo = MojiUser.UserInfo(),

    /**
     * new user registration or existing user logins
     */
    @SerializedName("isNew")
    var isNew: Boolean = false,

    @SerializedName("needBindMobile")
    var needBindMobile: Boolean = false,

    @SerializedName("authName")
    var authName: String = "",

    @SerializedName("authToken")
    var authToken: String = "",

    @SerializedName("authInfo")
    val authInfo: AuthInfo = AuthInfo()
)
