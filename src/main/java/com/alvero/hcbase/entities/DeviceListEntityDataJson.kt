/*
 * Gson wrapper for the device "list" array, which is empty when the field is missing.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

data class DeviceListEntityDataJson constructor(
    @SerializedName("list")
    val list: List<AccountDeviceEntity> = listOf()
)
