/*
 * Gson-mapped payload with a single canGoBack flag, true by default.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventClickBackData(
    @SerializedName("canGoBack") val canGoBack: Boolean = true
)
