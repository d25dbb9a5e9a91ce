package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Loading state, toast text and "user info loaded" shared by the account view models. */
open class BaseViewModel : ViewModel() {
    val loadingLive: MutableLiveData<Boolean> = MutableLiveData()
    val toastLive: MutableLiveData<String> = MutableLiveData()
    val userInfoLoadedLive: MutableLiveData<Boolean> = MutableLiveData()

    val loading: MutableLiveData<Boolean>
        get() = loadingLive

    // The same streams under the names the security view models call
    fun message(): MutableLiveData<String> = toastLive
    fun progress(): MutableLiveData<Boolean> = loadingLive
    fun loading(): MutableLiveData<Boolean> = loadingLive
}
