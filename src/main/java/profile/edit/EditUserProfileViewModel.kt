/*
 * Uploads a profile avatar or front cover and reads back each image's audit status, all within
 * viewModelScope. uploadImage uploads on the IO dispatcher, looks up the status of the version the
 * upload returned, and reports the outcome through the caller's callback on the main thread.
 * loadImageStatuses builds a map from image type to a status code and publishes it through
 * statusLiveData. Both status paths use one scale: 1 auditing, 2 audited, -1 invalid, 0 otherwise.
 * Which lookup path runs depends on AppConfig.instance.isKaiwa.
 */
package profile.edit

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseConfig
import app.cloud.CloudResponse
import app.config.session.AppConfig
import app.data.ProfileImageRepository
import app.image.ImageLoader
import app.image.ImageType
import base.BaseViewModel
import com.zalveno.base.account.cloud.request.kaiwa.AccountProfileImageStatusJsonData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class EditUserProfileViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "EditUserProfileViewModel"

    }

    private val repository = ProfileImageRepository

    /**
     * Only loadImageStatuses writes this, replacing the whole map on each call. A type has no key
     * when its id was empty or non-numeric, or when its lookup failed.
     */
    private val mutableStatusLiveData = MutableLiveData<HashMap<ImageType, Int>>()

    val statusLiveData: LiveData<HashMap<ImageType, Int>> = mutableStatusLiveData

    /**
     * Flags are checked in order, so the first true one wins. For example, a status that is both
     * auditing and audited yields 1.
     */
    private fun AccountProfileImageStatusJsonData.toStatusCode(): Int {
        return when {
            isAuditing -> {
                1
            }
            isAudited -> {
                2
            }
            isInvalid -> {
                -1
            }
            else -> {
                0
            }
        }
    }

    /**
     * The result is delivered only through the callback. onSaved gets the new version as a string
     * while the image is under audit, onSuccess fires once it is audited, and onFail fires for
     * every other status, response or exception.
     */
    fun uploadImage(
            isFrontCover: Boolean,
            oss: String,
            file: File,
            callback: ImageLoader.FileCallback
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                        if (isFrontCover) {
                            repository.uploadFrontCover(oss)
                        } else {
                            repository.uploadAvatar(oss)
                        }

                // A null result or an unsuccessful response from either call falls through to the
                // onFail after this block.
                response.result?.let { data ->
                    if (response.isSuccess) {
                        val imageVersion = data.version

                        val statusResponse =
                                if (isFrontCover) {
                                    repository.getFrontCoverStatus(imageVersion)
                                } else {
                                    repository.getAvatarStatus(imageVersion)
                                }

                        statusResponse.result?.let { statusData ->
                            if (statusResponse.isSuccess) {
                                withContext(Dispatchers.Main) {
                                    if (statusData.isAuditing) {
                                        callback.onSaved(imageVersion.toString(), file)
                                    } else if (statusData.isAudited) {
                                        callback.onSuccess()
                                    } else {
                                        callback.onFail()
                                    }
                                }
                                // Without this return, the fallback onFail below would also run
                                // after a callback had already been made.
                                return@launch
                            }
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    callback.onFail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback.onFail()
                }
            }
        }
    }

    /**
     * Expects the response's result to be a map whose "result" entry holds an Int "recordCode" and
     * a Boolean "allowed". A failed cast is caught and printed, which leaves no entry for this
     * type. An unsuccessful response also leaves the map unchanged.
     */
    private fun storeUploadResult(
            response: CloudResponse<*>,
            imageType: ImageType,
            statusMap: HashMap<ImageType, Int>
    ) {
        if (response.isSuccess) {
            val result =
                    response.result as HashMap<*, *>?
            try {
                result?.let {
                    val recordResult = it["result"] as HashMap<String, Any>
                    val directCode = recordResult["recordCode"] as Int
                    val audited = recordResult["allowed"] as Boolean

                    if (BaseConfig.isDebug) {
                        Log.d(TAG, "${imageType.key} uploadRecord-Fetch Response Code: $directCode")
                    }

                    // 201 means auditing whatever "allowed" says. 200 counts as audited only when
                    // allowed; otherwise it falls to 0. The other listed code counts as invalid
                    // only when not allowed.
                    if (directCode == 201) {
                        statusMap[imageType] = 1
                    } else if (directCode == 200 && audited) {
                        statusMap[imageType] = 2
                    } else if (directCode == 100000012 && !audited) {
                        statusMap[imageType] = -1
                    } else {
                        statusMap[imageType] = 0
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadImageStatuses(avatarId: String, frontCoverId: String) {
        // With both ids empty nothing is published, so observers keep the previous map.
        if (avatarId.isEmpty() && frontCoverId.isEmpty()) return

        viewModelScope.launch {
            val statusMap = HashMap<ImageType, Int>()

            if (avatarId.isNotEmpty()) {
                if (!AppConfig.instance.isKaiwa) {
                    // The async is awaited at once, so the avatar lookup finishes before the front
                    // cover lookup starts.
                    val response = async { repository.getImageStatus(avatarId) }
                    storeUploadResult(response.await(), ImageType.AVATAR, statusMap)
                } else {
                    // A non-numeric id gives null and skips the lookup, so the map gets no AVATAR
                    // entry.
                    val avatarIdNum = avatarId.toIntOrNull()
                    avatarIdNum?.let {
                        val response = repository.getAvatarStatus(it)
                        response.result?.let { statusData ->
                            if (response.isSuccess) {
                                statusMap[ImageType.AVATAR] = statusData.toStatusCode()
                            }
                        }
                    }
                }
            }

            if (frontCoverId.isNotEmpty()) {
                if (!AppConfig.instance.isKaiwa) {
                    val response = async { repository.getImageStatus(frontCoverId) }
                    storeUploadResult(response.await(), ImageType.FRONTCOVER, statusMap)
                } else {
                    val frontCoverIdNum = frontCoverId.toIntOrNull()
                    frontCoverIdNum?.let {
                        val response = repository.getFrontCoverStatus(it)
                        response.result?.let { statusData ->
                            if (response.isSuccess) {
                                statusMap[ImageType.FRONTCOVER] = statusData.toStatusCode()
                            }
                        }
                    }
                }
            }

            // The map is published even when every lookup failed and it is empty.
            mutableStatusLiveData.value = statusMap
        }
    }
}
