package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.CloudRequest
import app.tracking.RecommendsEndpoint
import com.obvitec.kaiwa.entities.RecommendsEntity
import kotlinx.coroutines.launch

/**
 * Loads the recommended apps from the "recommends" endpoint. A failed request gives an empty
 * list, so the screen still ends its refresh.
 */
class RecommendsViewModel : ViewModel() {
    private val _recommendsData = MutableLiveData<RecommendsEntity>()
    val recommendsData: LiveData<RecommendsEntity> get() = _recommendsData

    fun fetchRecommends() {
        viewModelScope.launch {
            val response = CloudRequest.awaitRequest(RecommendsEndpoint(), RecommendsEntity::class.java)
            _recommendsData.value = response.result ?: RecommendsEntity()
        }
    }
}
