/*
 * Gson root object whose "list" field holds RecommendsResult entries and is empty by default.
 */
package com.obvitec.kaiwa.entities

import com.google.gson.annotations.SerializedName

data class RecommendsEntity(
    @SerializedName("list")
    val list: List<RecommendsResult> = emptyList(),
)
