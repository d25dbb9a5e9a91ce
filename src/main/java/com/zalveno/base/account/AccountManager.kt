/*
 * Holds the app's one signed-in user: init restores its session token and user info from
 * AccountPreferences, and setToken writes either a temporary token or the user's own into the
 * request headers. fetchUserInfo and startPeriodicRefresh call account services in coroutines on
 * the main dispatcher. Every listener add, remove and notify call is passed straight to
 * AccountObserverRegistry. Call init before reading the session, as currentUser has no restored
 * token until then.
 */
package com.zalveno.base.account

import support.AccountSupportReporter
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.auth.AccountAuthApi
import app.auth.UserAccountRepository
import app.config.session.RequestHeaders
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object AccountManager {

    private val initialized = AtomicBoolean(false)
    private var refreshJob: Job? = null

    val currentUser: MojiUser = MojiUser()
    /**
     * Another name for currentUser, returning the same object.
     */
    val user: MojiUser
        get() = currentUser

    val accountRepository: AccountPreferences = AccountPreferences.INSTANCE

    /**
     * A session token used for requests in place of the user's own, "" for none (the user's own
     * is sent then).
     */
    var token: String = ""
        private set

    fun setToken(token: String) {
        this.token = token
        // The fallback is read at call time, so a later change to the user's own token reaches the
        // headers only on the next setToken call.
        RequestHeaders.setSessionToken(token.ifEmpty { currentUser.sessionToken })
    }

    interface AccountLoginListener {
        fun onAccountLogin()
        fun onAccountLogout()
    }

    fun interface UserChangeListener {
        fun onUserChange(type: Int, value: Boolean)
    }

    val userId: String
        get() = currentUser.userId

    val loginType: Int
        get() = accountRepository.lastLoginType

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun init(context: Context) {
        // Once a first call has finished, later calls return here; the repository must be
        // initialised before its stored values are read below.
        if (initialized.get()) return
        accountRepository.init(context)
        // The stored session is taken up again, so a login survives a restart.
        currentUser.sessionToken = accountRepository.sessionToken
        currentUser.userInfo = accountRepository.latestUserInfo
        initialized.set(true)
    }

    fun isLoggedIn(): Boolean = currentUser.isLoggedIn()

    fun hasPrivilege(privilege: String?): Boolean {
        // A null privilege never matches; any other is checked by currentUser.isCurrentUser.
        if (privilege == null) return false
        return currentUser.isCurrentUser(privilege)
    }

    fun setUserType(type: Int) {
        // loginType reads this stored value back.
        accountRepository.lastLoginType = type
    }

    fun fetchUserInfo(callback: (MojiUser.UserInfo?) -> Unit) {
        // The callback gets null when logged out, on failure, or when the service returns no user
        // info.
        if (!isLoggedIn()) {
            callback(null)
            return
        }
        MainScope().launch {
            UserAccountRepository.getCurrentUser()
                .onSuccess { userInfo ->
                    if (userInfo != null) {
                        // The callback runs before updateUserInfo, so inside it user still holds
                        // the old info.
                        callback(userInfo)
                        user.updateUserInfo(userInfo)
                        LiveEventBus.get<Unit>("event_fetch_user_info_success").post(Unit)
                    } else {
                        callback(null)
                    }
                }.onFailure {
                    callback(null)
                }
        }
    }

    fun startPeriodicRefresh() {
        // Only one job runs at a time; once it has finished, a later call starts a new one.
        if (refreshJob?.isActive == true) return
        refreshJob = MainScope().launch {
            // Reports on any successful result, whatever the returned flag says
            AccountAuthApi.bindAccount().onSuccess {
                AccountSupportReporter.report()
            }
        }
    }

    fun setLoggingEnabled(enabled: Boolean) {
        AccountObserverRegistry.notifyPreLogin(enabled)
    }

    fun login() {
        AccountObserverRegistry.notifyAccountLogin()
    }

    /**
     * Ends the local session (token, user) and tells the listeners.
     */
    fun logout() {
        // The local session is cleared before listeners hear of it, so they see a logged-out user.
        currentUser.logout()
        AccountObserverRegistry.notifyAccountLogout()
    }

    fun deleteAccount() {
        // Only the local session ends here; no service is called.
        logout()
    }

    fun notifyUserChange(type: Int, value: Boolean) {
        AccountObserverRegistry.notifyUserChange(type, value)
    }

    fun addLoginListener(listener: AccountLoginListener) {
        AccountObserverRegistry.addAccountCallback(listener)
    }

    fun removeLoginListener(listener: AccountLoginListener) {
        AccountObserverRegistry.removeAccountCallback(listener)
    }

    fun addUserChangeListener(listener: UserChangeListener) {
        AccountObserverRegistry.addUserChangeListener(listener)
    }

    fun removeUserChangeListener(listener: UserChangeListener) {
        AccountObserverRegistry.removeUserChangeListener(listener)
    }
}
