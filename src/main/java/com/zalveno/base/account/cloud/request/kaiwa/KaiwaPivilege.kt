/*
 * Gson model holding an expiry time as raw text, empty when absent.
 */
package com.zalveno.base.account.cloud.request.kaiwa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KaiwaPivilege(@SerializedName("expireTime") val expireTime: String = "")
