/*
 * Wraps the authorization status string parsed from JSON.
 */
package com.zalveno.base.account

import com.google.gson.annotations.SerializedName

data class AuthStatus(@SerializedName(value ="authStatus")
val authStatus: String = "")  {
    /**
     * Known authStatus values; any other string matches neither constant.
     */
    companion object {
        const val AUTH_STATUS_PASS = "PASS"
        const val AUTH_STATUS_DENY = "DENY"
    }

}
