/*
 * Gson-mapped booklet section with a title and topic strings; isFold is mutable and defaults to
 * true.
 */
package com.obvitec.kaiwa.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookletSceneEntity(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("topicList")
    val topicList: List<String> = emptyList<String>(),

    @SerializedName("isFold")
    var isFold: Boolean = true,
)
