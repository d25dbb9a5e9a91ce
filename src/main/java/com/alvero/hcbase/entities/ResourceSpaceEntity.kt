/*
 * Gson wrapper for a nullable list of resource-space items.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

data class ResourceSpaceEntity (
    @SerializedName("list") val list : List<ResourceSpaceItemEntity>? = null
)
