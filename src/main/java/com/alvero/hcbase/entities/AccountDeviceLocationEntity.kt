/*
 * Gson model of a device's location, holding country, province and city both in the `_cn` fields
 * and in the plain fields, all empty by default.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

data class AccountDeviceLocationEntity constructor(
        @SerializedName("country_cn")
        val country_cn: String = "",
        @SerializedName("province_cn")
        val province_cn: String = "",
        @SerializedName("city_cn")
        val city_cn: String = "",
        @SerializedName("country")
        val country: String = "",
        @SerializedName("province")
        val province: String = "",
        @SerializedName("city")
        val city: String = ""
)
