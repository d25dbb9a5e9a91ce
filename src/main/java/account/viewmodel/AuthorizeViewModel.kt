/*
 * Signs the user in through a third-party provider chosen by a numeric type code, and loads and
 * binds linked accounts. authorize maps AuthResult.authType to an AuthManager login. A true result
 * posts a success toast and sets authorizeStatus; failures become messages or a ban dialog.
 * loadItems fills items from the repository. checkStatus runs a bind call for the type, then asks
 * the repository for a status and posts whether it equals 200.
 */
package account.viewmodel

import account.support.ResourceIds
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.social.AuthResult
import app.auth2.DialogHelper
import app.base.CoreApplication
import app.data.AccountRepository
import base.BaseViewModel
import com.alvero.hcbase.entities.BindAccountItem
import com.zalveno.base.account.AccountBannedException
import com.zalveno.base.account.AccountSequenceException
import kotlinx.coroutines.launch

class AuthorizeViewModel(private val repository: AccountRepository) : BaseViewModel() {

    private val _items = MutableLiveData<List<BindAccountItem>>()
    val items: LiveData<List<BindAccountItem>>
        get() = _items
    private val _result = MutableLiveData<Boolean>()
    val result: LiveData<Boolean>
        get() = _result

    private val _authorizeStatus = MutableLiveData<Boolean>()
    val authorizeStatus:LiveData<Boolean>
        get() = _authorizeStatus

    fun authorize(authorizeResult: AuthResult) {
        viewModelScope.launch {
            // 显示 ProgressBar
            progress().postValue(true)

            // Type codes 0, 2, 4 and 8 select the provider. Each `?: return@launch` abandons the
            // coroutine when a required field is null, and unknown codes do the same;
            // invokeOnCompletion still clears progress in those cases. Example: authType 2 with a
            // null openId ends before any login call.
            val loginResult: Result<Boolean> = when (authorizeResult.authType) {
                0 -> AuthManager.loginWeChat(
                    authorizeResult.code ?: return@launch
                )

                2 -> AuthManager.loginQQ(
                    authorizeResult.accessToken ?: return@launch,
                    authorizeResult.openId ?: return@launch,
                    authorizeResult.accessToken ?: return@launch
                )

                4 -> AuthManager.loginWeibo(
                    authorizeResult.accessToken ?: return@launch,
                    authorizeResult.openId ?: return@launch,
                    authorizeResult.accessToken ?: return@launch
                )

                8 -> AuthManager.loginHuawei(
                    authorizeResult.accessToken ?: return@launch
                )

                else -> return@launch
            }
            // Success needs a successful Result holding exactly true. A successful false posts
            // nothing and leaves authorizeStatus unchanged.
            if (loginResult.isSuccess && loginResult.getOrNull() == true) {
                val result = CoreApplication.getContext().resources.getString(ResourceIds.toast_login_success)
                message().postValue(result)
                _authorizeStatus.postValue(true)
            }
            loginResult.exceptionOrNull()?.let {
                // A ban opens the DialogHelper dialog instead of posting text. Every other
                // exception, sequence errors included, posts its message.
                if (it is AccountSequenceException) {
                    // 显示提示信息
                    message().postValue(it.message)
                } else if (it is AccountBannedException) {
                    //用户封号的情况
                    DialogHelper.INSTANCE.showDialog()
                } else {
                    message().postValue(it.message)
                }
            }

            // 隐藏 ProgressBar
            progress().postValue(false)
        }.invokeOnCompletion { progress().postValue(false) }
    }

    /**
     * A null `ids`, the default, is passed straight to the repository, which decides what null
     * selects.
     */
    fun loadItems(ids: IntArray? = null) {
        // 在 ViewModel 作用域中启动协程
        viewModelScope.launch {
            val response = repository.loadItems(ids)
            _items.postValue(response)
        }
    }

    fun checkStatus(type: Int) {
        viewModelScope.launch {
            // Same type codes as authorize. The bind call finishes before the status query, and an
            // unknown code ends the coroutine with nothing posted.
            when (type) {
                0 -> AuthManager.bindWeChat()
                2 -> AuthManager.bindQQ()
                4 -> AuthManager.bindWeibo()
                8 -> AuthManager.bindHuawei()
                else -> return@launch
            }
            val response = repository.checkStatus(type)
            // Only a response of exactly 200 posts true. For example, 201 or 500 posts false.
            _result.postValue(response == 200)
        }
    }
}
