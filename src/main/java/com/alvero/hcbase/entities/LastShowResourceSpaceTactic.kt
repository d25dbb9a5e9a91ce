/*
 * Gson-mapped record of an objectId and time, whose isClose flag alone stays mutable.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

data class LastShowResourceSpaceTactic(
    @SerializedName("objectId") val objectId: String = "",
    @SerializedName("time") val time: Long = 0,
    @SerializedName("isClose") var isClose: Boolean = false
)
