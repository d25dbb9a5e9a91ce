/*
 * Groups five WebVersion settings under the JSON keys dict, read, test, epuReader and qa.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

/**
 * Each key missing from the JSON falls back to a default WebVersion.
 */
data class WebVersionConfigEntity(
    @SerializedName("dict") val dict: WebVersion = WebVersion(),
    @SerializedName("read") val read: WebVersion = WebVersion(),
    @SerializedName("test") val test: WebVersion = WebVersion(),
    @SerializedName("epuReader") val epuReader: WebVersion = WebVersion(),
    @SerializedName("qa") val qa: WebVersion = WebVersion()
)
