/*
 * Describes one placement of content in a resource slot, parsed from JSON by Gson through the
 * SerializedName keys; setExtraData later fills the recommendation flag and the interval from a
 * ResourceSpaceItemEntity.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 *  资源位投放策略信息
 */
data class ResourceSpaceTactic(

    @SerializedName("objectId")
    val objectId: String? = null,
    @SerializedName("slotID")
    val slotID: String? = null,
    @SerializedName("title")
    val title: String? = null,
    //副标题
    @SerializedName("subText")
    val subText: String? = null,
    @SerializedName("appName")
    val appName: String? = null,
    @SerializedName("status")
    val status: String? = null,
    //投放内容跳转链接
    @SerializedName("deeplink")
    var deeplink: String? = null,
    //描述
    @SerializedName("text")
    val text: String? = null,
    //投放内容图片URL
    @SerializedName("img")
    val img: String? = null,
    //内容样式
    @SerializedName("displayStyle")
    val displayStyle: String? = null,
    //投放开始时间
    @SerializedName("startAt")
    val startAt: String? = null,
    //投放结束时间
    @SerializedName("endAt")
    val endAt: String? = null,
    //成长值
    @SerializedName("basicGrowthValue")
    val basicGrowthValue: Int = 0,
    @SerializedName("displayRedHightLight")
    val displayRedHightLight: Boolean = false,
    var isRecm: Boolean? = null,
    var intervalsHours: Int? = null, //出现间隔，单位：小时


    ) {

    /**
     * Properties declared in the class body, unlike the constructor ones, are left out of the data
     * class equals, hashCode, copy and toString.
     */
    var isVip: Boolean = false

    var publishedAt: Date? = null
    var subscribedNum: Int = 0
    var subscribedList = listOf<String>()
    /**
     * Overwrites both fields with the item's values, nulls included, on this instance only; copies
     * made earlier keep their old values.
     */
    fun setExtraData(item: ResourceSpaceItemEntity) {
        isRecm = item.isRecm
        intervalsHours = item.intervalsHours
    }
}
