package account.support

import com.zalveno.base.account.AccountPreferences

/** What the app does once the account is deleted on the server. */
object AccountSupport {
    /** The login pages no longer offer the deleted account as the last login. */
    @JvmStatic
    fun onAccountCancelled() {
        AccountPreferences.INSTANCE.setLastLoginUserId("")
        AccountPreferences.INSTANCE.setLoginPhoneNumber("")
        AccountPreferences.INSTANCE.setLoginEmail("")
    }
}
