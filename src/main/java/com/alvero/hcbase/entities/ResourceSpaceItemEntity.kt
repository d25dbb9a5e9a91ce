/*
 * Gson-mapped resource-space slot: slotID, title, intervalsHours, isRecm flag and a list of
 * ResourceSpaceTactic.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, so callers must handle absent keys.
 */
data class ResourceSpaceItemEntity (
    @SerializedName("slotID") val slotID : String? = null,
    @SerializedName("title") val title : String? = null,
    @SerializedName("intervalsHours") val intervalsHours : Int? = null,
    @SerializedName("isRecm") val isRecm : Boolean? = null,
    @SerializedName("tactics") val tactics : List<ResourceSpaceTactic>? = null
)
