/*
 * One Gson-parsed recommendation entry with an os string list, the ids androidAppId,
 * appStoreAppId, appId and objectId, a title and an index; every field defaults to empty or zero.
 */
package com.obvitec.kaiwa.entities

import com.google.gson.annotations.SerializedName

data class RecommendsResult(
    @SerializedName("os")
    val os: List<String> = emptyList(),

    @SerializedName("androidAppId")
    val androidAppId: String = "",

    @SerializedName("index")
    val index: Int = 0,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("appId")
    val appId: String = "",

    @SerializedName("appStoreAppId")
    val appStoreAppId: String = "",

    @SerializedName("objectId")
    val objectId: String = "",
)
