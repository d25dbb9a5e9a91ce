package app.auth

import api.account.Bindings
import api.account.Password
import api.account.Profile
import app.cloud.CloudRequest
import app.cloud.HttpMethod
import com.zalveno.base.account.AccountManager
import com.zalveno.base.account.MojiUser.UserInfo
import com.zalveno.base.account.cloud.request.kaiwa.AccountBindingJsonData
import com.zalveno.base.account.cloud.request.kaiwa.KaiwaUserInfo
import app.config.session.AppConfig
import account.support.AccountExceptionFactory
import userapi.ChangePassword
import userapi.ProfileUpdate
import userapi.UserInfoRequest

/**
 * Every public method picks between two request paths by checking AppConfig.instance.isKaiwa: the
 * Kaiwa path uses fetchUserInfo, updatePassword and syncProfile, and the other path uses
 * fetchCachedUserInfo, changePassword and updateProfile.
 */
object UserAccountRepository {

    /**
     * Builds a UserInfo from two requests. The first is the Profile GET, parsed as KaiwaUserInfo.
     * The second is the account bindings request, which fills in email, mobile and countryCode.
     */
    private suspend fun fetchUserInfo(): Result<UserInfo?> {
        val resp = try {
            CloudRequest.awaitRequest(
                Profile(),
                KaiwaUserInfo::class.java,
                hashMapOf("com.alvero.LOCAL_CACHE_TIME" to 0),
                HttpMethod.GET,
            )
        } catch (e: Exception) {
            // A thrown request exception becomes a null response, so it comes back as a failure
            // with error code -1 instead of being rethrown.
            null
        }
        if (resp?.isSuccess == true) {
            // A successful response whose result is not a KaiwaUserInfo yields success(null), not
            // a failure.
            val userInfo = resp.result as? KaiwaUserInfo ?: return Result.success(null)

            // Fetch account bindings to get email/mobile/countryCode
            var email = ""
            var mobile = ""
            var countryCode = ""
            // This call is not inside a try, so its exceptions reach the caller. A failed bindings
            // response still gives success, with email, mobile and countryCode left empty.
            val bindingResp = fetchAccountBindings()
            if (bindingResp.isSuccess) {
                val jsonData = bindingResp.result as? AccountBindingJsonData
                val bindingEntities = jsonData?.bindings
                if (bindingEntities != null) {
                    // The first binding whose authSource is "email" supplies the address. If there
                    // is none, the field stays "".
                    email = bindingEntities.find { it.authSource == "email" }?.authId ?: ""
                    val mobileAuthId = bindingEntities.find { it.authSource == "mobile" }?.authId
                    if (mobileAuthId != null) {
                        // The mobile authId is split on "-". For example, "86-5551234" gives
                        // countryCode "86" and mobile "5551234". With no dash, the whole string
                        // goes to countryCode and mobile stays empty. Any parts after the second
                        // are dropped.
                        val parts = mobileAuthId.split("-")
                        countryCode = parts.getOrNull(0) ?: ""
                        mobile = parts.getOrNull(1) ?: ""
                    }
                }
            }

            // The server id fills both id and objectId. A null nickname or brief becomes "", and a
            // null gender becomes 0.
            return Result.success(
                UserInfo(
                    id = userInfo.id,
                    objectId = userInfo.id,
                    unionId = userInfo.unionId,
                    createdAt = userInfo.createdAt,
                    updatedAt = userInfo.updatedAt,
                    name = userInfo.nickname ?: "",
                    mobile = mobile,
                    countryCode = countryCode,
                    email = email,
                    brief = userInfo.brief ?: "",
                    gender = userInfo.gender ?: 0,
                    hasAvatar = userInfo.hasAvatar,
                    hasPassword = userInfo.hasPassword,
                    imgVerA = userInfo.avatarVersion,
                    imgVerF = userInfo.frontcoverVersion,
                    expireTime = userInfo.privilege.expireTime,
                    needBindMobile = userInfo.needBindMobile,
                ),
            )
        } else {
            // The code is -1 when the request threw, because resp is then null.
            return Result.failure(AccountExceptionFactory.createErrorCodeException(resp?.responseCode ?: -1))
        }
    }

    /**
     * Parses the response straight into UserInfo. A successful response can still carry a null
     * result.
     */
    private suspend fun fetchCachedUserInfo(): Result<UserInfo?> {
        val resp = try {
            CloudRequest.awaitRequest(
                apiInstance = UserInfoRequest(),
                resultType = UserInfo::class.java,
                payload = hashMapOf(),
                method = HttpMethod.GET,
            )
        } catch (e: Exception) {
            null
        }
        return if (resp?.isSuccess == true) {
            Result.success(resp.result)
        } else {
            Result.failure(AccountExceptionFactory.createErrorCodeException(resp?.responseCode ?: -1))
        }
    }

    /**
     * Sends a PUT to Password. Success means true no matter what the response body holds.
     */
    private suspend fun updatePassword(password: String): Result<Boolean> {
        val resp = try {
            CloudRequest.awaitRequest(
                apiInstance = Password(),
                resultType = HashMap<String, Any>().javaClass,
                payload = hashMapOf("password" to password),
                method = HttpMethod.PUT,
            )
        } catch (e: Exception) {
            null
        }
        val res =
            if (resp?.isSuccess == true) {
                Result.success(true)
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(resp?.responseCode ?: -1))
            }
        // The change is reported for both outcomes, passing whether the request succeeded.
        AccountManager.notifyUserChange(6, res.isSuccess)
        return res
    }

    /**
     * Sends the new password by POST. The returned Boolean comes from the body's "result" key.
     */
    private suspend fun changePassword(newPassword: String): Result<Boolean> {
        val resp = try {
            CloudRequest.awaitRequest(
                apiInstance = ChangePassword(),
                resultType = HashMap<String, Any>().javaClass,
                payload = hashMapOf("newPassword" to newPassword),
                method = HttpMethod.POST,
            )
        } catch (e: Exception) {
            null
        }
        val res =
            if (resp?.isSuccess == true) {
                val map = resp.result as? HashMap<*, *>
                // If "result" is missing or not a Boolean, the call gives success(false). Callers
                // must check the value, not just isSuccess.
                Result.success(map?.get("result") as? Boolean ?: false)
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(resp?.responseCode ?: -1))
            }
        AccountManager.notifyUserChange(6, res.isSuccess)
        return res
    }

    /**
     * After a successful PUT, copies name, brief and gender from the response body into
     * AccountManager.user.userInfo. Keys missing from the body leave the local fields unchanged.
     */
    private suspend fun updateProfile(map: HashMap<String, Any>): Result<Boolean> {
        val resp = try {
            CloudRequest.awaitRequest(
                apiInstance = ProfileUpdate(),
                resultType = HashMap<String, Any>().javaClass,
                payload = map,
                method = HttpMethod.PUT,
            )
        } catch (e: Exception) {
            null
        }
        return if (resp?.isSuccess == true) {
            // If the response result is null, no local fields change, but the call still returns
            // success(true).
            resp.result?.let {
                val originUser = AccountManager.user
                var info = originUser.userInfo
                val nickname = it["name"]
                if (nickname != null && info != null) {
                    info.name = nickname.toString()
                }
                val brief = it["brief"]
                if (brief != null && info != null) {
                    info.brief = brief.toString()
                }
                val gender = it["gender"]
                if (gender != null && info != null) {
                    // A gender that is not a Number is stored as 0. For example, 2.0 becomes 2.
                    info.gender = (gender as? Number)?.toInt() ?: 0
                }
                // Stores the edited info back on the current user. This runs even when info was
                // null and nothing changed.
                AccountManager.user.userInfo = info
            }
            Result.success(true)
        } else {
            Result.failure(AccountExceptionFactory.createErrorCodeException(resp?.responseCode ?: -1))
        }
    }

    /**
     * Sends the PUT to Profile. Unlike the other private methods, it does not catch exceptions, so
     * a thrown error reaches the public update method and skips its notifyUserChange call.
     */
    private suspend fun syncProfile(map: HashMap<String, Any>): Result<Boolean> {
        val resp = CloudRequest.awaitRequest(
            apiInstance = Profile(),
            resultType = Any::class.java,
            payload = map,
            method = HttpMethod.PUT,
        )
        return if (resp.isSuccess) {
            val user = AccountManager.user
            val info = user.userInfo
            if (info != null) {
                // Local fields are updated from the request map, not from the response. The key
                // "nickname" maps to info.name, and any key other than the three listed is
                // ignored.
                for ((key, value) in map) {
                    when (key) {
                        "nickname" -> info.name = value.toString()
                        "gender" -> info.gender = value as? Int ?: 0
                        "brief" -> info.brief = value.toString()
                    }
                }
            }
            AccountManager.user.userInfo = info
            Result.success(true)
        } else {
            Result.failure(AccountExceptionFactory.createErrorCodeException(resp.responseCode))
        }
    }

    /**
     * On success, returns the user info for the current mode without storing it in AccountManager.
     */
    suspend fun getCurrentUser(): Result<UserInfo?> =
        if (!AppConfig.instance.isKaiwa) {
            fetchCachedUserInfo()
        } else {
            fetchUserInfo()
        }

    /**
     * Both password routes call notifyUserChange themselves, so no notification is needed here.
     */
    suspend fun setPassword(password: String): Result<Boolean> =
        if (!AppConfig.instance.isKaiwa) changePassword(password) else updatePassword(password)

    suspend fun updateGender(gender: Int): Result<Boolean> {
        val map = hashMapOf<String, Any>("gender" to gender)
        // Both paths read the same "gender" key. Notification follows the request, with its
        // result.
        val result = if (AppConfig.instance.isKaiwa) syncProfile(map) else updateProfile(map)
        AccountManager.notifyUserChange(5, result.isSuccess)
        return result
    }

    suspend fun updateNickname(nickname: String): Result<Boolean> {
        // The key differs by path: syncProfile matches "nickname", and updateProfile's response is
        // read for "name".
        val result = if (AppConfig.instance.isKaiwa) {
            syncProfile(hashMapOf("nickname" to nickname))
        } else {
            updateProfile(hashMapOf("name" to nickname))
        }
        AccountManager.notifyUserChange(3, result.isSuccess)
        return result
    }

    suspend fun updateBrief(brief: String): Result<Boolean> {
        val result = if (AppConfig.instance.isKaiwa) {
            syncProfile(hashMapOf("brief" to brief))
        } else {
            updateProfile(hashMapOf("brief" to brief))
        }
        AccountManager.notifyUserChange(4, result.isSuccess)
        return result
    }

    /**
     * Returns the raw bindings response, and request exceptions are not caught. fetchUserInfo
     * reads its result as AccountBindingJsonData.
     */
    suspend fun fetchAccountBindings() =
        CloudRequest.awaitRequest(
            apiInstance = Bindings(),
            resultType = AccountBindingJsonData::class.java,
            payload = hashMapOf(),
            method = HttpMethod.GET,
        )
}
