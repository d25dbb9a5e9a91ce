/*
 * Holds a boolean result parsed from JSON, false when absent.
 */
package com.zalveno.base.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KaiwaResultJsonData(@SerializedName("result") var result: Boolean = false)
