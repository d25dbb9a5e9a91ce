package app.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The share screen's state, one instance per activity (the sheet and the progress dialog read the
 * activity's): the downloaded file (output) and the download progress, 0..100.
 */
class ShareViewModel : ViewModel() {
    var output: String = ""

    val progress: LiveData<Int> = MutableLiveData()

    fun getProgressLiveData(): LiveData<Int> = progress

    fun getVideoPath(): String = output

    fun setProgress(value: Int) {
        (progress as MutableLiveData<Int>).postValue(value)
    }
}
