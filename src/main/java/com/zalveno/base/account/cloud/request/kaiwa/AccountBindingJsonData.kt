/*
 * Gson wrapper for a list of account bindings, an empty list when the key is absent.
 */
package com.zalveno.base.account.cloud.request.kaiwa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountBindingJsonData(
    @SerializedName("bindings")
    val bindings: List<AccountBindingEntity> = emptyList()
)
