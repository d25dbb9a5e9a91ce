/*
 * Holds a user record read from JSON by Gson, with each @SerializedName binding a JSON key such as
 * _id or _created_at to a property.
 */
package com.zalveno.base.account.cloud.request.kaiwa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class KaiwaUserInfo(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("objectId")
    val objectId: String = "",
    @SerializedName("unionId")
    val unionId: String = "",
    @SerializedName("brief")
    val brief: String? = "",
    @SerializedName("gender")
    var gender: Int? = 0,
    @SerializedName("hasAvatar")
    val hasAvatar: Boolean = false,
    @SerializedName("hasPassword")
    val hasPassword: Boolean = false,
    @SerializedName("nickname")
    val nickname: String? = "",
    @SerializedName("privilege")
    val privilege: KaiwaPivilege = KaiwaPivilege(),
    @SerializedName("_created_at")
    val createdAt: Date = Date(),
    @SerializedName("_updated_at")
    val updatedAt: Date = Date(),
    @SerializedName("frontcoverVersion")
    val frontcoverVersion: Int = -1,
    @SerializedName("avatarVersion")
    val avatarVersion: Int = -1,
    @SerializedName("needBindMobile")
    val needBindMobile: Boolean = false,
)
