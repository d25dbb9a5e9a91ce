package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

/**
 *  资源位投放策略基本信息
 */
data class ResourceSpaceTacticList(
    @SerializedName("list")
    val list: List<ResourceSpaceTactic>
)
