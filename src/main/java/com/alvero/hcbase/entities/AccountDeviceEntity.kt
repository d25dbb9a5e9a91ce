/*
 * Gson model of one device on an account: its id, creation time, model, whether it is the current
 * device, and location, with defaults used for missing fields.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AccountDeviceEntity constructor(
        @SerializedName("objectId")
        val objectId: String = "",
        @SerializedName("createdAt")
        val createdAt: Date = Date(),
        @SerializedName("model")
        val model: String = "",
        @SerializedName("isSelf")
        val isSelf: Boolean = false,
        @SerializedName("loc")
        val loc: AccountDeviceLocationEntity = AccountDeviceLocationEntity()
)
