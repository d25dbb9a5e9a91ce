/*
 * Gson-mapped pair of sentence strings, sentenceJP and sentenceCN, both empty by default; @Keep
 * keeps the class from being stripped when code is shrunk.
 */
package com.obvitec.kaiwa.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SceneEntity(
    @SerializedName("sentenceJP")
    val sentenceJP: String = "",

    @SerializedName("sentenceCN")
    val sentenceCN: String = "",
)
