package support

import com.zalveno.base.account.AccountManager
import com.zalveno.base.account.UnifiedLoginEntity

/**
 * Takes up a login the server granted: the session and user become the current ones, the login
 * type and user are remembered for the next login page, and the login listeners hear of it.
 */
object LoginHandler {
    suspend fun handleLogin(entity: UnifiedLoginEntity, loginType: Int) {
        AccountManager.user.applyLoginEntity(entity)
        AccountManager.setUserType(loginType)
        AccountManager.accountRepository.setLastLoginUserId(AccountManager.userId)
        AccountManager.login()
    }
}
