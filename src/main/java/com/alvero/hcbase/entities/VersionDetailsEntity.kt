/*
 * Version record mapped by Gson, whose defaults describe the running app: its package name from
 * AppUtils, os "Android", and an empty or zero version name, code and details.
 */
package com.alvero.hcbase.entities

import com.blankj.utilcode.util.AppUtils
import com.google.gson.annotations.SerializedName

data class VersionDetailsEntity(
    @SerializedName("appId")
    val appId: String = AppUtils.getAppPackageName(),

    @SerializedName("os")
    val os: String = "Android",

    @SerializedName("versionName")
    val versionName: String = "",

    @SerializedName("versionCode")
    val versionCode: Int = 0,

    @SerializedName("details")
    val details: String = ""

)
