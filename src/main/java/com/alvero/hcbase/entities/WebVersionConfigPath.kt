/*
 * Holds a set of string values that Gson reads from JSON, one property per key. Each
 * @SerializedName fixes the JSON key, so properties renamed to camel case, such as
 * contentDetailsV2 and readAlongV2, still bind to contentDetails_v2 and readAlong_v2.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can build
 * the object through it, and any key missing from the JSON leaves its property as the empty
 * string.
 */
data class WebVersionConfigPath(
    @SerializedName("analysisReading")
    val analysisReading: String = "",
    @SerializedName("article")
    val article: String = "",
    @SerializedName("articleDark")
    val articleDark: String = "",
    @SerializedName("contentDetails_v2")
    val contentDetailsV2: String = "",
    @SerializedName("contentDetails")
    val contentDetails: String = "",
    @SerializedName("qa")
    val qa: String = "",
    @SerializedName("qaDark")
    val qaDark: String = "",
    @SerializedName("new")
    val new: String = "",
    @SerializedName("newDark")
    val newDark: String = "",
    @SerializedName("note")
    val note: String = "",
    @SerializedName("ocrScan")
    val ocrScan: String = "",
    @SerializedName("aiScan")
    val aiScan: String = "",
    @SerializedName("sentenceAna")
    val sentenceAna: String = "",
    @SerializedName("transAnalysis")
    val transAnalysis: String = "",
    @SerializedName("paper")
    val paper: String = "",
    @SerializedName("greenBookDetails")
    val greenBookDetails: String = "",
    @SerializedName("articleSentence")
    val articleSentence: String = "",
    @SerializedName("readAlong")
    val readAlong: String = "",
    @SerializedName("readAlong_v2")
    val readAlongV2: String = "",
    @SerializedName("readAlongResult")
    val readAlongResult: String = "",
    @SerializedName("articleNotebook")
    val articleNotebook: String = "",
    @SerializedName("question")
    val question: String = "",
    @SerializedName("articleText")
    val articleText: String = "",
)
