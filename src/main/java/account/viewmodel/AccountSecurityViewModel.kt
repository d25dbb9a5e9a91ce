/*
 * Re-verifies the user's identity by email or phone, with either a password or a one-time code,
 * and then routes to a follow-up account screen. Each verify method launches a coroutine on
 * viewModelScope and calls an AuthService login. Only an AuthStatus of "PASS" counts as success:
 * it posts loading and passes the caller's `from` tag to navigateTo. A non-pass status or a failed
 * Result goes to handleException instead. navigateTo never starts a screen itself; it posts either
 * a built postcard on passwordPage or a route string on routePath, and the observing screen acts
 * on that.
 */
package account.viewmodel

import account.support.ResourceIds
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthService
import app.dialog.CustomAlertDialog
import data.Resource
import app.navigation.ActivityHelper
import base.BaseViewModel
import com.zalveno.base.account.AuthStatus
import com.blankj.utilcode.util.ActivityUtils
import com.zalveno.base.account.AccountActionExceptions
import com.zalveno.base.account.AccountBannedException
import com.zalveno.base.account.AccountRequestBindTCaptchaException
import com.zalveno.base.account.AccountResultException
import com.zalveno.base.account.AccountSequenceException
import kotlinx.coroutines.launch

class AccountSecurityViewModel : BaseViewModel() {

    /**
     * Route string for plain navigation, set by navigateTo for every `from` value except
     * "change_password".
     */
    private val _routePath = MutableLiveData<String>()
    val routePath: LiveData<String>
        get() = _routePath

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    /**
     * Carries the SetupPassword postcard wrapped in Resource, so the observer receives the extra
     * FROM_LOGIN flag along with the route.
     */
    private val _passwordPage = MutableLiveData<Resource<*>>()
    val passwordPage:LiveData<Resource<*>>
        get() = _passwordPage


    /**
     * Turns a failed account action into feedback chosen by exception type. Sequence errors go to
     * the shared message LiveData, result errors go to errorMessage, and captcha requests are
     * dropped. A ban opens a dialog on the current top activity. A null argument, or any other
     * subtype, matches no branch and does nothing.
     */
    private fun handleException(exceptions: AccountActionExceptions?) {
        if (exceptions is AccountSequenceException) {
            message().postValue(exceptions.message)
        } else if (exceptions is AccountResultException) {
            _errorMessage.postValue(exceptions.message)
        } else if (exceptions is AccountRequestBindTCaptchaException) {
            // 验证码请求无需处理
        } else if (exceptions is AccountBannedException) {
            // The ViewModel holds no context, so the foreground activity supplies both the strings
            // and the dialog host.
            val context = ActivityUtils.getTopActivity()
            val title = context.getString(ResourceIds.alert_account_banned_title)
            val contentMessage =
                context.getString(ResourceIds.msg_contact_customer_service)
            val negativeButtonText = ""
            val dialog = CustomAlertDialog(
                context,
                title,
                negativeButtonText,
                contentMessage,
                "",
                null,
                null,
                false,
                null,
                true
            )
            dialog.showWithListener()
        }
    }

    /**
     * Picks the destination from `from`. "change_password" builds a SetupPassword postcard with
     * FROM_LOGIN false and posts it. "change_phone" posts the bind-phone route. Any other value,
     * an empty string included, falls back to the edit-user route.
     */
    fun navigateTo(from: String) {
        if (from == "change_password") {
            val postcard = ActivityHelper.build("/HCAccount/SetupPassword")
                .withBoolean("FROM_LOGIN", false)
            _passwordPage.postValue(Resource(postcard))
        } else if (from == "change_phone") {
            _routePath.postValue("/Bind/BindPhone")
        } else {
            _routePath.postValue("/HCAccount/EditUser")
        }
    }


    fun checkEmailPassword(email: String, password: String, from: String) {
        viewModelScope.launch {
            progress().postValue(true)
            val result = AuthService.loginEmail(email, password)
            //结果
            if (result.isSuccess) {
                // A successful Result is cast to AuthStatus, and only the exact string "PASS"
                // counts as verified. Any other status, for example "FAIL", is reported as a
                // password error through errorMessage.
                if ((result.getOrNull() as AuthStatus).authStatus == "PASS") {
                    loading().postValue(true)
                    navigateTo(from)
                } else {
                    handleException(AccountResultException(ResourceIds.info_password_error))
                }
            }
            //错误
            result.exceptionOrNull()?.let {
                // The safe cast turns any exception that is not an account exception into null,
                // and handleException then ignores it.
                handleException(it as? AccountActionExceptions)
            }
            // Clears progress after both branches, so the spinner stops whether verification
            // passed or failed, provided loginEmail returns normally.
            progress().postValue(false)
        }
    }

    /**
     * Same pass/fail flow as checkEmailPassword, but checks an emailed code through loginEmailCode
     * and never posts progress.
     */
    fun verifyEmailCode(email: String, verifyCode: String, from: String) {
        viewModelScope.launch {
            val result = AuthService.loginEmailCode(email, verifyCode)
            //结果
            if (result.isSuccess) {
                if ((result.getOrNull() as AuthStatus).authStatus == "PASS") {
                    loading().postValue(true)
                    navigateTo(from)
                } else {
                    handleException(AccountResultException(ResourceIds.info_password_error))
                }
            }
            //错误
            result.exceptionOrNull()?.let {
                handleException(it as? AccountActionExceptions)
            }
        }

    }

    /**
     * Verifies an SMS code, sending the country code and number as separate named arguments.
     * Result handling and progress toggling match checkEmailPassword.
     */
    fun verifyPhoneCode(countryCode: String, phoneNumber: String, verifyCode: String, from: String) {
        // 在ViewModel中获取认证状态
        viewModelScope.launch {
            progress().postValue(true)
            val result = AuthService.loginMobileCode(
                mobile = phoneNumber,
                countryCode = countryCode,
                code = verifyCode
            )
            //结果
            if (result.isSuccess) {
                if ((result.getOrNull() as AuthStatus).authStatus == "PASS") {
                    loading().postValue(true)
                    navigateTo(from)
                } else {
                    handleException(AccountResultException(ResourceIds.info_password_error))
                }
            }
            //错误
            result.exceptionOrNull()?.let {
                handleException(it as? AccountActionExceptions)
            }
            progress().postValue(false)
        }
    }

    /**
     * Verifies a phone number and password through loginMobile, where the password is sent as
     * `secret`. The handling of success, non-pass and failure matches the other verify methods.
     */
    fun verifyPhonePassword(
        countryCode: String,
        phoneNumber: String,
        password: String,
        from: String,
        captchaData: String?
    ) {
        // 在ViewModel中获取认证状态
        viewModelScope.launch {
            progress().postValue(true)
            val result =
                AuthService.loginMobile(
                    mobile = phoneNumber,
                    countryCode = countryCode,
                    secret = password
                )
            //结果
            if (result.isSuccess) {
                if ((result.getOrNull() as AuthStatus).authStatus == "PASS") {
                    loading().postValue(true)
                    navigateTo(from)
                } else {
                    handleException(AccountResultException(ResourceIds.info_password_error))
                }
            }
            //错误
            result.exceptionOrNull()?.let {
                handleException(it as? AccountActionExceptions)
            }
            progress().postValue(false)
        }
    }

}
