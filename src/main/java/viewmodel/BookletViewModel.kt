/*
 * Launches one coroutine per requestAudio in viewModelScope, which is cancelled when the ViewModel
 * is cleared. Successful fetches are published on audioResult.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.TtsRepository
import com.obvitec.kaiwa.entities.TtsFetchJsonData
import kotlinx.coroutines.launch

/**
 * Fetches a sentence's audio; audioResult carries (audio url, sentence, isMain). A failed fetch
 * posts nothing.
 */
class BookletViewModel : ViewModel() {
    private val _audioResult = MutableLiveData<Triple<String, String, Boolean>>()
    val audioResult: LiveData<Triple<String, String, Boolean>> = _audioResult

    fun requestAudio(text: String, isMain: Boolean) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val response = TtsRepository.INSTANCE.fetchTts(text) as app.cloud.CloudResponse<TtsFetchJsonData>
            // A result is posted only when the call succeeded and the url is non-empty. For
            // example, text "A" with isMain false and url "u" posts ("u", "A", false), while a
            // success with an empty url posts nothing. Setting value directly works because
            // viewModelScope runs on the main thread.
            val url = response.result?.url
            if (response.isSuccess && !url.isNullOrEmpty()) {
                _audioResult.value = Triple(url, text, isMain)
            }
        }
    }
}
