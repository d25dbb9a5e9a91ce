package app.data

import api.account.Avatar
import api.account.AvatarStatus
import api.account.Frontcover
import api.account.FrontcoverStatus
import app.cloud.CloudApi
import app.cloud.CloudRequest
import app.cloud.CloudResponse
import app.cloud.HttpMethod
import com.zalveno.base.account.cloud.request.kaiwa.AccountProfileImageJsonData
import com.zalveno.base.account.cloud.request.kaiwa.AccountProfileImageStatusJsonData

/**
 * The profile's avatar and front cover on the server: an uploaded file (its object store path)
 * becomes a new version, whose review status is asked for by version.
 */
object ProfileImageRepository {
    suspend fun uploadAvatar(ossUrl: String): CloudResponse<AccountProfileImageJsonData> =
        CloudRequest.awaitRequest(Avatar(), AccountProfileImageJsonData::class.java, hashMapOf("ossPath" to ossUrl), HttpMethod.PUT)

    suspend fun uploadFrontCover(ossUrl: String): CloudResponse<AccountProfileImageJsonData> =
        CloudRequest.awaitRequest(Frontcover(), AccountProfileImageJsonData::class.java, hashMapOf("ossPath" to ossUrl), HttpMethod.PUT)

    suspend fun getAvatarStatus(version: Int): CloudResponse<AccountProfileImageStatusJsonData> =
        CloudRequest.awaitRequest(AvatarStatus(), AccountProfileImageStatusJsonData::class.java, hashMapOf("version" to version), HttpMethod.GET)

    suspend fun getFrontCoverStatus(version: Int): CloudResponse<AccountProfileImageStatusJsonData> =
        CloudRequest.awaitRequest(FrontcoverStatus(), AccountProfileImageStatusJsonData::class.java, hashMapOf("version" to version), HttpMethod.GET)

    /** The review record an upload check (inspectUploadedFile_v2) created, by its id. */
    suspend fun getImageStatus(recordId: String): CloudResponse<HashMap<*, *>> =
        CloudRequest.awaitRequest(CloudApi("functions/getUploadRecord"), HashMap::class.java, hashMapOf("recordId" to recordId)) as CloudResponse<HashMap<*, *>>
}
