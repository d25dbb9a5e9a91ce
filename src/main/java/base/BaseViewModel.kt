package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Loading state, toast text and "user info loaded" (LoginViewModel's finish event) shared by the
 * account view models.
 */
open class BaseViewModel : ViewModel() {
    val loadingLive: MutableLiveData<Boolean> = MutableLiveData()
    val toastLive: MutableLiveData<String> = MutableLiveData()
    val userInfoLoadedLive: MutableLiveData<Boolean> = MutableLiveData()

    // Posted true by the security view model just before it leads on; VerifyAccountActivity shows
    // its progress from this, not from progress(), which clears right after an error message.
    val loadingStatus: MutableLiveData<Boolean> = MutableLiveData()

    val loading: MutableLiveData<Boolean>
        get() = loadingLive

    // The streams under the names the security view models call
    fun message(): MutableLiveData<String> = toastLive
    fun progress(): MutableLiveData<Boolean> = loadingLive
    fun loading(): MutableLiveData<Boolean> = loadingStatus
}
