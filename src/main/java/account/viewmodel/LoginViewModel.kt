/*
 * Runs the account screens' login, sign-up, password-reset, phone-bind and verification-code
 * requests in viewModelScope coroutines and reports each outcome to the UI through LiveData that
 * the getters expose read-only. Most actions follow one shape: post true to loadingLive, call
 * LoginRepository, AuthManager, AccountAuthApi or VerificationCodeApi, then on success pass the
 * returned entity and a numeric login type to LoginHandler.handleLogin and log analytics, or on
 * failure route the throwable through showAccountError, and finally post false to loadingLive.
 * showAccountError is the shared dispatcher that turns each AccountActionExceptions subtype into a
 * toast, an error text, a captcha signal or a dialog. Social sign-in enters through the
 * SocialAuthBase callback, which forwards to onAuthorizeResult; accounts without a phone number go
 * out through thirdAuthBind and come back through bindPhoneForThirdParty.
 */
package account.viewmodel

import analytics.EventTracker
import analytics.ScreenTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AccountAuthApi
import app.auth.AuthManager
import app.auth.LoginRepository
import app.auth.VerificationCodeApi
import app.config.session.AppConfig
import app.dialog.CustomAlertDialog
import com.blankj.utilcode.util.ActivityUtils
import com.zalveno.base.account.AccountActionExceptions
import com.zalveno.base.account.AccountBannedException
import com.zalveno.base.account.AccountManager
import com.zalveno.base.account.AccountRequestBindTCaptchaException
import com.zalveno.base.account.AccountRequestMailTCaptchaException
import com.zalveno.base.account.AccountRequestPhoneTCaptchaException
import com.zalveno.base.account.AccountResultException
import com.zalveno.base.account.AccountSequenceException
import com.zalveno.base.account.UnifiedLoginEntity
import com.alvero.hcbase.entities.ThirdAuthItem
import data.Resource
import support.LoginHandler
import account.support.ResourceIds
import kotlinx.coroutines.launch
import app.social.AuthResult
import app.social.SocialAuthBase
import base.BaseViewModel

class LoginViewModel : BaseViewModel() {
    /**
     * Posted true after a flow has handed the new session to LoginHandler; screens observe it
     * through getLoginSucceed.
     */
    private val loginSucceed: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Carries a ThirdAuthItem when a social login must bind a phone first; the item holds the auth
     * token and, when the server already issued one, the session token for the bind step.
     */
    private val thirdAuthBind: MutableLiveData<Resource<ThirdAuthItem>> = MutableLiveData()
    private val accountCheck: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    /**
     * Receives AccountResultException messages, while AccountSequenceException messages go to
     * toastLive instead.
     */
    private val resultError: MutableLiveData<String> = MutableLiveData()
    /**
     * Each captcha field is posted as Resource(true) when showAccountError sees the matching
     * captcha exception; the value carries nothing beyond that signal.
     */
    private val phoneCaptcha: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    private val bindCaptcha: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    private val mailCaptcha: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    private val phoneCheckResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    /**
     * Posted with Resource(Unit) by loginByDictCode on success, just before loginSucceed.
     */
    private var dictLogin: MutableLiveData<Resource<Unit>> = MutableLiveData()
    /**
     * Receives the setup-password route after a phone-code login whose user has no password.
     */
    private val setupPasswordRoute: MutableLiveData<String?> = MutableLiveData()
    private var codeRequestResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Only onSuccess is acted on. Loading is raised inside onAuthorizeResult, so a cancelled or
     * failed authorization has no spinner to clear.
     */
    private var authorizeListener: SocialAuthBase.Callback = object : SocialAuthBase.Callback {
        override fun onSuccess(authorizeResult: AuthResult) = onAuthorizeResult(authorizeResult)

        override fun onCancel() {}
        override fun onFail() {}
    }

    /**
     * Callers pass the throwable through an as? cast, so any failure that is not an
     * AccountActionExceptions arrives as null, matches no branch and shows nothing.
     */
    private fun showAccountError(exceptions: AccountActionExceptions?) {
        if (exceptions is AccountSequenceException) {
            toastLive.postValue(exceptions.message)
        } else if (exceptions is AccountResultException) {
            resultError.postValue(exceptions.message)
        } else if (exceptions is AccountRequestPhoneTCaptchaException) {
            phoneCaptcha.postValue(Resource(true))
        } else if (exceptions is AccountRequestMailTCaptchaException) {
            mailCaptcha.postValue(Resource(true))
        } else if (exceptions is AccountRequestBindTCaptchaException) {
            bindCaptcha.postValue(Resource(true))
        } else if (exceptions is AccountBannedException) {
            // The ViewModel has no context of its own, so the top activity supplies both the
            // strings and the dialog host.
            val context = ActivityUtils.getTopActivity()
            CustomAlertDialog(
                context,
                context.getString(ResourceIds.account_banned),
                "",
                context.getString(ResourceIds.i_see),
                "", null, null,
                false, null, true
            ).showWithListener()
        }
    }

    // Maps a login type code to the name reported to analytics.
    private fun toLoginTypeName(loginType: Int): String = when (loginType) {
        -2 -> "mobile"
        -1 -> "mail"
        0 -> "wechat"
        2 -> "qq"
        3 -> "facebook"
        4 -> "weibo"
        // Both -2, used by the phone-password flow, and 7, used by the phone-code flows, report as
        // mobile, so analytics sees the same name for both.
        7 -> "mobile"
        8 -> "huawei"
        9 -> "obvitec"
        else -> "other"
    }

    fun getAccountCheck(): LiveData<Resource<Boolean>> = accountCheck

    fun getSetupPasswordRoute(): LiveData<String?> = setupPasswordRoute

    fun getThirdAuthBind(): LiveData<Resource<ThirdAuthItem>> = thirdAuthBind

    /**
     * Writable view of setupPasswordRoute, used by both phone-code flows to post the route.
     */
    protected fun getSetupPasswordRouteLive(): MutableLiveData<String?> = setupPasswordRoute

    fun checkPhoneRegistered(countryCode: String, phoneNumber: String) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            LoginRepository.checkMobile(phoneNumber, countryCode).onSuccess {
                // Uses value rather than postValue; viewModelScope resumes on the main dispatcher,
                // so this write runs on the main thread. The success result is cast to Boolean.
                phoneCheckResult.value = Resource(it as Boolean)
            }.onFailure {
                showAccountError(it as? AccountActionExceptions)
            }
            loadingLive.postValue(false)
        }
    }

    fun getPhoneCheckResult(): LiveData<Resource<Boolean>> = phoneCheckResult

    /**
     * A null verifyCode is sent as an empty string. loginByEmailCode relies on this to log in with
     * the password alone after the code was checked separately. Tracking always uses the page name
     * login_email.
     */
    fun loginByEmail(userEmail: String, password: String, verifyCode: String? = null) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            LoginRepository.loginByEmailCode(userEmail, verifyCode ?: "", password).onSuccess {
                LoginHandler.handleLogin(it, -1)
                ScreenTracker.trackEventWithParams(
                    "login_succeed",
                    mapOf("login_by" to toLoginTypeName(-1)),
                    "login_email"
                )
                loginSucceed.postValue(true)
            }
                .onFailure { showAccountError(it as? AccountActionExceptions) }
            loadingLive.postValue(false)
        }
    }

    fun loginByPhonePassword(
        countryCode: String,
        phoneNumber: String,
        password: String,
        page: String?,
    ) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            LoginRepository.loginByMobilePassword(phoneNumber, countryCode, password).onSuccess {
                // Sign-up is tracked before handleLogin and login after it, so a new account
                // yields both a signUp_succeed and a login_succeed event, both with type -2.
                if (it.isNew) {
                    ScreenTracker.trackEventWithParams(
                        "signUp_succeed",
                        mapOf("signUp_by" to toLoginTypeName(-2)),
                        page
                    )
                }
                LoginHandler.handleLogin(it, -2)
                ScreenTracker.trackEventWithParams(
                    "login_succeed",
                    mapOf("login_by" to toLoginTypeName(-2)),
                    page
                )
                loginSucceed.postValue(true)
            }.onFailure { showAccountError(it as? AccountActionExceptions) }
            loadingLive.postValue(false)
        }
    }

    fun loginByPhoneCode(
        countryCode: String,
        phoneNumber: String,
        verifyCode: String,
        page: String?
    ) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            // On success this method posts no loginSucceed; the only LiveData it may post is the
            // setup-password route, when userInfo.hasPassword is false.
            LoginRepository.loginByMobileCode(phoneNumber, countryCode, verifyCode).onSuccess {
                LoginHandler.handleLogin(it, 7)
                if (it.isNew) {
                    ScreenTracker.trackEventWithParams(
                        "signUp_succeed",
                        mapOf("signUp_by" to toLoginTypeName(7)),
                        page
                    )
                }
                ScreenTracker.trackEventWithParams(
                    "login_succeed",
                    mapOf("login_by" to toLoginTypeName(7)),
                    page
                )
                // The check runs after handleLogin, so the route is posted with the session
                // already in place.
                if (!it.userInfo.hasPassword) {
                    getSetupPasswordRouteLive().postValue("/HCAccount/SetupPassword")
                }
            }.onFailure { showAccountError(it as? AccountActionExceptions) }
            loadingLive.postValue(false)
        }
    }

    fun loginByPhoneCodeAuth(
        countryCode: String,
        phoneNumber: String,
        verifyCode: String,
        authToken: String,
        page: String?,
    ) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            // Same steps as loginByPhoneCode, but the auth token goes to loginMobileWithSession,
            // and exactly one of signUp_succeed or login_succeed is tracked, chosen by isNew.
            LoginRepository.loginMobileWithSession(phoneNumber,
                countryCode,
                verifyCode,
                authToken).onSuccess {
                LoginHandler.handleLogin(it, 7)
                if (it.isNew) {
                    ScreenTracker.trackEventWithParams(
                        "signUp_succeed",
                        mapOf("signUp_by" to toLoginTypeName(7)),
                        page
                    )
                } else {
                    ScreenTracker.trackEventWithParams(
                        "login_succeed",
                        mapOf("login_by" to toLoginTypeName(7)),
                        page
                    )
                }
                if (!it.userInfo.hasPassword) {
                    getSetupPasswordRouteLive().postValue("/HCAccount/SetupPassword")
                }
            }.onFailure { showAccountError(it as? AccountActionExceptions) }
            loadingLive.postValue(false)
        }
    }

    fun onAuthorizeResult(authorizeResult: AuthResult) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            // Chooses the repository call by authType: 0 sends the code, 2 and 4 send accessToken
            // first and third with openId between, and 8 sends the access token alone. Missing
            // fields become empty strings.
            val loginResult = when (authorizeResult.authType) {
                0 -> LoginRepository.loginWeChat(authorizeResult.code ?: "")
                2 -> LoginRepository.loginQQ(authorizeResult.accessToken ?: "",
                    authorizeResult.openId ?: "",
                    authorizeResult.accessToken ?: "")
                4 -> LoginRepository.loginWeibo(authorizeResult.accessToken ?: "",
                    authorizeResult.openId ?: "",
                    authorizeResult.accessToken ?: "")
                8 -> LoginRepository.loginHuawei(authorizeResult.accessToken ?: "")
                else -> null
            }
            // Any other authType has no matching call, so loading is cleared and nothing else is
            // posted.
            if (loginResult == null) {
                loadingLive.postValue(false)
                return@launch
            }
            // Three outcomes on success: an auth token with needBindMobile starts the bind with an
            // empty session token, a session token with needBindMobile starts it carrying that
            // session token, and a session token alone completes login. Anything else becomes a
            // sequence error shown as a toast.
            loginResult.onSuccess {
                if (it.needBindMobile && it.authToken.isNotEmpty()) {
                    // 第三方登录，没有手机号，去绑定手机号
                    thirdAuthBind.postValue(
                        Resource(ThirdAuthItem(authorizeResult, authorizeResult.authType, "", "",
                            it.authToken, it.authName, "", false))
                    )
                } else if (it.sessionToken.isNotEmpty()) {
                    if (it.needBindMobile) {
                        // 账号登陆，更新了 sessionToken，但是没有手机号，去绑定手机号
                        thirdAuthBind.postValue(
                            Resource(ThirdAuthItem(authorizeResult, authorizeResult.authType, "", "",
                                it.authToken, it.authName, it.sessionToken, false))
                        )
                    } else {
                        // Tracking runs before handleLogin here, and the page is null because the
                        // callback has no screen context.
                        ScreenTracker.trackEventWithParams(
                            "login_succeed",
                            mapOf("login_by" to toLoginTypeName(authorizeResult.authType)),
                            null
                        )
                        LoginHandler.handleLogin(it, authorizeResult.authType)
                        loginSucceed.postValue(true)
                    }
                } else {
                    // sessionToken unavailable
                    showAccountError(
                        AccountSequenceException(
                            ResourceIds.login_session_invalid
                        )
                    )
                }
            }.onFailure {
                showAccountError(it as? AccountActionExceptions)
            }
            loadingLive.postValue(false)
        }
    }

    fun loginByDictCode(code: String, page: String?) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            // The result is handled as login type 9. Two events are recorded, login_dict for the
            // page and login_succeed, and dictLogin is posted before loginSucceed.
            LoginRepository.loginMoji(code).onSuccess {
                LoginHandler.handleLogin(it, 9)
                dictLogin.postValue(Resource(Unit))
                ScreenTracker.trackEventForPage("login_dict", page)
                loginSucceed.postValue(true)
                ScreenTracker.trackEventWithParams(
                    "login_succeed",
                    mapOf("login_by" to toLoginTypeName(9)),
                    page
                )
            }.onFailure { showAccountError(it as? AccountActionExceptions) }
            loadingLive.postValue(false)
        }
    }

    fun registerByEmail(email: String, password: String, verifyCode: String, page: String?) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            // Uses the same repository call as loginByEmail, with a required code. isNew decides
            // whether signUp_succeed is tracked, and the login event is tagged login_email rather
            // than the caller's page.
            LoginRepository.loginByEmailCode(email, verifyCode, password).onSuccess {
                LoginHandler.handleLogin(it, -1)
                loginSucceed.postValue(true)
                if (it.isNew) {
                    ScreenTracker.trackEventWithParams(
                        "signUp_succeed",
                        mapOf("signUp_by" to toLoginTypeName(-1)),
                        page
                    )
                }
                ScreenTracker.trackEventWithParams(
                    "login_succeed",
                    mapOf("login_by" to toLoginTypeName(-1)),
                    "login_email"
                )
            }.onFailure { showAccountError(it as? AccountActionExceptions) }
            loadingLive.postValue(false)
        }
    }

    /**
     * Sets a new password with an e-mail code; the server then logs the account in.
     */
    fun resetPassword(email: String, password: String, verifyCode: String, page: String?) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            // The returned entity is handled as an e-mail login, type -1, so a reset leaves the
            // user signed in.
            LoginRepository.resetPassword(email, password, verifyCode).onSuccess {
                LoginHandler.handleLogin(it, -1)
                loginSucceed.postValue(true)
            }.onFailure { showAccountError(it as? AccountActionExceptions) }
            loadingLive.postValue(false)
        }
    }

    fun sendRequest(requestType: String?, data: HashMap<String, Any?>) {
        viewModelScope.launch {
            // No loading indicator and no success signal; only failures surface, through
            // showAccountError.
            VerificationCodeApi.sendVerificationCode(requestType, data).onFailure {
                showAccountError(it as? AccountActionExceptions)
            }
        }
    }

    fun sendMobileCode(
        phoneNumber: String,
        countryCode: String,
        data: HashMap<String, Any?> = HashMap(),
        withCaptcha: Boolean = false,
        isBind: Boolean = false,
        page: String? = null,
    ) {
        viewModelScope.launch {
            // Bind analytics are recorded only when both isBind is true and a page is given.
            if (isBind && page != null) {
                EventTracker.trackEventForPage("login_bind_getMobileCode", page)
            }
            // withCaptcha is passed through unchanged; a server captcha demand returns as one of
            // the captcha exceptions that showAccountError signals.
            VerificationCodeApi.sendVerificationCodeChecked(phoneNumber,
                countryCode,
                data,
                withCaptcha).onSuccess {
                toastLive.postValue(ActivityUtils.getTopActivity()
                    .getString(ResourceIds.verify_code_sent))
            }.onFailure {
                showAccountError(it as? AccountActionExceptions)
                // Posts true for failures that showAccountError already showed as a toast, an
                // error text or a dialog, and false for the rest. For example,
                // AccountRequestPhoneTCaptchaException posts phoneCaptcha and false here.
                codeRequestResult.postValue(it is AccountSequenceException
                        || it is AccountResultException
                        || it is AccountBannedException)
                if (isBind && page != null) {
                    // The failure event includes the phone number.
                    EventTracker.trackEventWithParams("login_bind_getMobileCodeFail",
                        mapOf("phone" to phoneNumber),
                        page)
                }
            }
        }
    }

    fun loginByEmailCode(email: String, password: String, verifyCode: String, page: String?) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            // When isKaiwa() is true, the code goes straight into the e-mail login request.
            // Otherwise AccountAuthApi.verifyEmailCode checks it first, and only a true result
            // leads to loginByEmail without a code; a false result ends with no message.
            if (AppConfig.instance.isKaiwa()) {
                // loginByEmail starts its own coroutine that raises and clears loading itself.
                // This coroutine clears loading without waiting for that login to finish.
                loginByEmail(email, password, verifyCode)
                loadingLive.postValue(false)
            } else {
                AccountAuthApi.verifyEmailCode(email, verifyCode, password).onSuccess {
                    if (it) {
                        loginByEmail(email, password)
                    }
                }.onFailure { showAccountError(it as? AccountActionExceptions) }
                loadingLive.postValue(false)
            }
        }
    }

    fun verifyPhoneCode(countryCode: String, phoneNumber: String, verifyCode: String) {
        viewModelScope.launch {
            loadingLive.postValue(true)
            // This flow does not call LoginHandler or post loginSucceed. Its only success signal
            // is userInfoLoadedLive from the fetch callback.
            AuthManager.loginMobile(countryCode, phoneNumber, verifyCode).onSuccess {
                // After verification the profile is reloaded. userInfoLoadedLive fires from the
                // fetch callback and closes the screen (getFinishEvent).
                AccountManager.fetchUserInfo {
                    userInfoLoadedLive.postValue(true)
                }
            }.onFailure { showAccountError(it as? AccountActionExceptions) }
            loadingLive.postValue(false)
        }
    }

    fun getBindCaptcha(): LiveData<Resource<Boolean>> = bindCaptcha

    fun getMailCaptcha(): LiveData<Resource<Boolean>> = mailCaptcha

    fun getCodeRequestResult(): LiveData<Boolean> = codeRequestResult

    fun getDictLogin(): LiveData<Resource<Unit>> = dictLogin

    fun getPhoneCaptcha(): LiveData<Resource<Boolean>> = phoneCaptcha

    fun getResultError(): LiveData<String> = resultError

    fun bindPhoneForThirdParty(
        countryCode: String,
        phoneNumber: String,
        verifyCode: String,
        sessionTokenCache: String,
        loginType: Int,
        page: String?,
    ) {
        viewModelScope.launch {
            // The cached session token is installed on AccountManager.user before the request, so
            // loginMobile runs under that session. On failure it is reset to an empty string.
            AccountManager.user.sessionToken = sessionTokenCache
            loadingLive.postValue(true)
            AuthManager.loginMobile(countryCode, phoneNumber, verifyCode).onSuccess {
                // Only a true result leads to the profile fetch; false ends with loading cleared
                // and nothing posted.
                if (it) {
                    AccountManager.fetchUserInfo { userInfo ->
                        if (userInfo != null) {
                            // The fetch reports through a plain callback, so handleLogin runs in a
                            // new viewModelScope coroutine. The entity is built from the cached
                            // token and the fetched user, with isNew false.
                            viewModelScope.launch {
                                LoginHandler.handleLogin(UnifiedLoginEntity(sessionTokenCache,
                                    userInfo, false),
                                    loginType)
                            }
                            // Login is tracked as type 7 whatever loginType was passed. A null
                            // userInfo skips both tracking and handleLogin.
                            ScreenTracker.trackEventWithParams(
                                "login_succeed",
                                mapOf("login_by" to toLoginTypeName(7)),
                                page
                            )
                        }
                    }
                }
            }.onFailure {
                showAccountError(it as? AccountActionExceptions)
                AccountManager.user.sessionToken = ""
            }
            // Posted when loginMobile returns; the coroutine does not wait for the fetch callback.
            loadingLive.postValue(false)
        }
    }

    fun getAuthorizeListener(): SocialAuthBase.Callback = authorizeListener

    fun getLoginSucceed(): LiveData<Boolean> = loginSucceed

    // Read by login.BaseLoginActivity: a (DialogUtils code, long text) tip, which nothing posts,
    // and the close request: the user fetched again after verifyPhoneCode (BindPhoneActivity).
    val tipEvent: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()

    /**
     * Exposes userInfoLoadedLive under the finish name; in this class only verifyPhoneCode posts
     * it.
     */
    fun getFinishEvent(): LiveData<Boolean> = userInfoLoadedLive

}
