/*
 * Carries one event name that Gson reads from the "eventName" key, empty when absent.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MOJiWebGAEvent (
    @SerializedName("eventName") val eventName: String = ""
)
