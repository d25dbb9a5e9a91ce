package com.alvero.hcbase.entities

import app.base.CoreApplication
import com.google.gson.annotations.SerializedName
import account.support.ResourceIds

data class Country(
        @SerializedName("countryName")
        var countryName: String,
        @SerializedName("code")
        var code: Int) {
    companion object {
        val CHINA: Country
        val JANPAN: Country
        val TAI_WAN: Country
        val HONG_KONG: Country
        val AMERICA: Country

        /**
         * The names come from resources when the companion is first used, so CoreApplication's
         * context must be ready by then. The codes are dialling codes, for example 86.
         */
        init {
            CHINA = Country(CoreApplication.getContext().getString(ResourceIds.country_china_name), 86)
            JANPAN = Country(CoreApplication.getContext().getString(ResourceIds.country_japan_name), 81)
            TAI_WAN = Country(CoreApplication.getContext().getString(ResourceIds.country_taiwan_name), 886)
            HONG_KONG = Country(CoreApplication.getContext().getString(ResourceIds.country_hong_kong_name), 852)
            AMERICA = Country(CoreApplication.getContext().getString(ResourceIds.country_america_name), 1)
        }

    }
}
