/*
 * Gson-mapped record that pairs a "text" string with a "url" string; both default to empty.
 */
package com.obvitec.kaiwa.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TtsFetchJsonData(
    @SerializedName("text")
    val text: String = "",

    @SerializedName("url")
    val url: String = "",
)
