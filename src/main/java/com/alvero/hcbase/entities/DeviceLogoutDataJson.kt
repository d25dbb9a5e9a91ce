/*
 * Gson model holding the "accessKey" value, empty by default.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

data class DeviceLogoutDataJson constructor(
        @SerializedName("accessKey")
        val accessKey: String = ""
)
