package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.CloudRequest
import app.tracking.FeedbackEndpoint
import kotlinx.coroutines.launch

/**
 * Sends the feedback form to the "feedback" endpoint. submitResult gets the answer's code: 200 on
 * success, else the server's error code (100000003 when too much feedback was sent).
 */
class FeedbackViewModel : ViewModel() {
    private val _submitResult = MutableLiveData<Int>()
    val submitResult: LiveData<Int> get() = _submitResult
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    fun submit(type: Int, content: String) {
        _loading.value = true
        viewModelScope.launch {
            val response = CloudRequest.awaitRequest(FeedbackEndpoint(), Any::class.java, mapOf("type" to type, "content" to content))
            _loading.value = false
            _submitResult.value = response.responseCode
        }
    }
}
