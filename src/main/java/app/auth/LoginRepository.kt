/*
 * Turns each login method (email or mobile code, mobile password, password reset, and third-party
 * or internal codes) into a network request and folds the reply into a Result of
 * UnifiedLoginEntity. Most public methods branch on AppConfig.instance.isKaiwa. When it is false
 * they build a payload for postAuth, which posts it to AuthApi, and read the reply with
 * handleLoginResult. When it is true they post an authSource plus a source-specific payload key
 * through postLoginEntity and rebuild the returned KaiwaUnifiedLoginEntity as a
 * UnifiedLoginEntity. Most failures become an AccountExceptionFactory exception keyed by the
 * server's responseCode, or by -1 when no response came back. The only shared state touched is the
 * AccountManager token, which postLoginEntity sets and then clears.
 */
package app.auth

import account.support.AccountExceptionFactory
import api.account.CheckMobile
import api.account.UnifiedLogin
import api.auth.AuthApi
import api.auth.MobileCheckApi
import app.cloud.CloudRequest
import app.cloud.CloudResponse
import app.config.session.AppConfig
import com.zalveno.base.account.AccountManager
import com.zalveno.base.account.KaiwaResultJsonData
import com.zalveno.base.account.KaiwaUnifiedLoginEntity
import com.zalveno.base.account.MojiUser
import com.zalveno.base.account.UnifiedLoginEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录数据仓库，封装所有登录、验证相关网络请求。
 */
object LoginRepository {

    /**
     * Sends the payload as {authName: type.name, authPayload: map} to AuthApi. An authToken entry
     * is added only when token is non-empty, so with the default no token key is sent. Any
     * exception thrown by the request becomes a null return, which handleLoginResult maps to error
     * code -1.
     */
    private suspend fun postAuth(
        type: AuthApi.AuthType,
        map: Map<String, Any?>,
        token: String = ""
    ): CloudResponse<UnifiedLoginEntity>? {
        return try {
            val api = AuthApi()
            val params = mutableMapOf<String, Any?>(
                "authName" to type.name,
                "authPayload" to map
            )
            if (token.isNotEmpty()) {
                params["authToken"] = token
            }
            val response = CloudRequest.awaitRequest(
                api,
                UnifiedLoginEntity::class.java,
                params
            )
            response
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Has three outcomes. A null response fails with code -1. A response with isSuccess and a
     * non-null result succeeds with that result. Anything else, such as isSuccess true with a null
     * result, fails with the response's own responseCode.
     */
    private fun handleLoginResult(response: CloudResponse<UnifiedLoginEntity>?): Result<UnifiedLoginEntity> {
        // The elvis return exits early on null, so in the fallback below response is smart-cast to
        // non-null and its responseCode can be read.
        val responseData = (response ?: return Result.failure(AccountExceptionFactory.createErrorCodeException(-1))).takeIf { it.isSuccess && it.result != null }
        return responseData?.let { cloudResponse ->
            Result.success(cloudResponse.result!!)
        } ?: Result.failure(AccountExceptionFactory.createErrorCodeException(response.responseCode))
    }
    /**
     * Used only by checkMobile when isKaiwa is true. It posts mobile and countryCode to
     * CheckMobile and unwraps the inner result field of the KaiwaResultJsonData reply.
     */
    private suspend fun sendSmsCode(mobile: String, countryCode: String): Result<Any?> {
        val response = try {
            CloudRequest.awaitRequest(
                CheckMobile(),
                KaiwaResultJsonData::class.java,
                hashMapOf(
                    "mobile" to mobile,
                    "countryCode" to countryCode
                )
            )
        } catch (e: Exception) {
            null
        }
        // Only the outer wrapper must be non-null. The inner result it carries may itself be null
        // and still counts as success.
        return if (response?.isSuccess == true && response.result != null) {
            Result.success(response.result!!.result)
        } else {
            Result.failure(AccountExceptionFactory.createErrorCodeException(response?.responseCode ?: -1))
        }
    }
    /**
     * Used only by checkMobile when isKaiwa is false. It reads the reply as a raw HashMap, so the
     * outcome depends on the map's "result" entry.
     */
    private suspend fun isMobileRegistered(mobile: String, countryCode: String): Result<Any?> {
        val response = try {
            CloudRequest.awaitRequest(
                MobileCheckApi(),
                HashMap<String, Any>().javaClass,
                hashMapOf(
                    "mobile" to mobile,
                    "countryCode" to countryCode
                )
            )
        } catch (e: Exception) {
            null
        }
        return if (response?.isSuccess == true) {
            val resultMap = response.result
            val check = resultMap?.get("result")
            // A successful reply whose "result" entry is missing or not a Boolean, for example the
            // string "true", still fails, but with the server's responseCode rather than -1.
            if (check is Boolean) {
                Result.success(check)
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(response.responseCode))
            }
        } else {
            Result.failure(AccountExceptionFactory.createErrorCodeException(response?.responseCode ?: -1))
        }
    }

    // 密码登录时，密码以 "code" 字段提交
    private suspend fun loginByPasswordCode(
        email: String = "",
        mobile: String = "",
        countryCode: String = "",
        code: String
    ): CloudResponse<UnifiedLoginEntity>? {
        // An empty email selects the mobile payload. With email "" the request carries {mobile,
        // countryCode, code}; any non-empty email sends only {email, code}, and the mobile fields
        // are ignored.
        val map = if (email.isEmpty()) {
            mapOf(
                "mobile" to mobile,
                "countryCode" to countryCode,
                "code" to code
            )
        } else {
            mapOf(
                "email" to email,
                "code" to code
            )
        }
        // Callers pass the password through the code parameter, so it travels under the "code" key
        // with PasswordAuth and no token.
        return postAuth(AuthApi.AuthType.PasswordAuth, map)
    }
    /**
     * Called by every isKaiwa branch. A null response returns null, and an unsuccessful one is
     * returned unchanged so that callers can read its responseCode. On success the profile from
     * UserAccountRepository.getCurrentUser is copied into the entity, but only when that fetch
     * succeeds with a non-null value.
     */
    suspend fun postLoginEntity(map: Map<String, Any?>): CloudResponse<KaiwaUnifiedLoginEntity>? {
        var userInfo: MojiUser.UserInfo? = null
        return try {
            val response = CloudRequest.awaitRequest(
                UnifiedLogin(),
                KaiwaUnifiedLoginEntity::class.java,
                map
            ) ?: return null
            if (!response.isSuccess) return response
            val entity = response.result
            // 临时写入会话令牌以拉取用户信息，完成后清除
            AccountManager.setToken(entity?.sessionId ?: "")
            try {
                val userResult = UserAccountRepository.getCurrentUser()
                if (userResult.isSuccess) {
                    userInfo = userResult.getOrNull()
                    if (userInfo != null) {
                        entity?.userInfo = userInfo
                    }
                }
            } finally {
                // Runs even when getCurrentUser throws, so the temporary session token is cleared
                // on every path past setToken. The exception then reaches the outer catch.
                AccountManager.setToken("")
            }
            response
        } catch (e: Exception) {
            // Any exception, including one from the profile fetch, discards an otherwise
            // successful response and yields null, which callers map to error code -1.
            null
        }
    }
    /**
     * The success value differs by branch: a Boolean registration flag when isKaiwa is false, or
     * the unwrapped SMS-send result when it is true.
     */
    suspend fun checkMobile(mobile: String, countryCode: String): Result<Any?> {
        return if (!AppConfig.instance.isKaiwa) {
            isMobileRegistered(mobile, countryCode)
        } else {
            sendSmsCode(mobile, countryCode)
        }
    }

    /**
     * Both branches send email, code and password. With isKaiwa they are nested under
     * authPayloadEmail with authSource "email".
     */
    suspend fun loginByEmailCode(email: String, code: String, password: String): Result<UnifiedLoginEntity> {
        return if (!AppConfig.instance.isKaiwa) {
            val response = postAuth(
                AuthApi.AuthType.EmailAuth,
                mapOf(
                    "email" to email,
                    "code" to code,
                    "password" to password
                )
            )
            handleLoginResult(response)
        } else {
            val response = postLoginEntity(
                mutableMapOf<String, Any?>(
                    "authSource" to "email",
                    "authPayloadEmail" to mapOf(
                        "password" to password,
                        "email" to email,
                        "code" to code
                    )
                )
            )
            // Success needs both isSuccess and a non-null result. A null return from
            // postLoginEntity falls to the else branch with code -1.
            if (response?.isSuccess == true && response.result != null) {
                val entity = response.result!!
                // needBindMobile is read from userInfo, which postLoginEntity may already have
                // replaced with the freshly fetched profile.
                Result.success(
                    UnifiedLoginEntity(
                        entity.sessionId,
                        entity.userInfo,
                        entity.isNewSignup,
                        entity.userInfo.needBindMobile
                    )
                )
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(response?.responseCode ?: -1))
            }
        }
    }

    /**
     * Has no isKaiwa branch and always goes through AuthApi with HuaweiAuth.
     */
    suspend fun loginHuawei(code: String): Result<UnifiedLoginEntity> {
        val response = postAuth(AuthApi.AuthType.HuaweiAuth, mutableMapOf("code" to code))
        return handleLoginResult(response)
    }

    /**
     * Follows the same pattern as loginByEmailCode, using MobileAuth, or authSource "mobile" with
     * the authPayloadMobile key.
     */
    suspend fun loginByMobileCode(mobile: String, countryCode: String, code: String): Result<UnifiedLoginEntity> {
        return if (!AppConfig.instance.isKaiwa) {
            val response = postAuth(
                AuthApi.AuthType.MobileAuth,
                mapOf(
                    "mobile" to mobile,
                    "countryCode" to countryCode,
                    "code" to code
                )
            )
            handleLoginResult(response)
        } else {
            val response = postLoginEntity(
                mutableMapOf<String, Any?>(
                    "authSource" to "mobile",
                    "authPayloadMobile" to mapOf(
                        "mobile" to mobile,
                        "countryCode" to countryCode,
                        "code" to code
                    )
                )
            )
            if (response?.isSuccess == true && response.result != null) {
                val entity = response.result!!
                Result.success(
                    UnifiedLoginEntity(
                        entity.sessionId,
                        entity.userInfo,
                        entity.isNewSignup,
                        entity.userInfo.needBindMobile
                    )
                )
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(response?.responseCode ?: -1))
            }
        }
    }

    /**
     * Without isKaiwa, the email and password go through loginByPasswordCode, with the password as
     * the "code" field, and the code argument is not sent.
     */
    suspend fun resetPassword(email: String, password: String, code: String?): Result<UnifiedLoginEntity> {
        return if (!AppConfig.instance.isKaiwa) {
            val response = loginByPasswordCode(email = email, code = password)
            handleLoginResult(response)
        } else {
            val map = mutableMapOf<String, Any?>(
                "password" to password,
                "email" to email
            )
            // code and the resetPassword flag are added together, and only when code is neither
            // null nor empty. Otherwise the payload holds just email and password.
            if (!code.isNullOrEmpty()) {
                map["code"] = code
                map["resetPassword"] = true
            }
            val response = postLoginEntity(
                mutableMapOf<String, Any?>(
                    "authSource" to "email",
                    "authPayloadEmail" to map
                )
            )
            if (response?.isSuccess == true && response.result != null) {
                val entity = response.result!!
                Result.success(
                    UnifiedLoginEntity(
                        entity.sessionId,
                        entity.userInfo,
                        entity.isNewSignup,
                        entity.userInfo.needBindMobile
                    )
                )
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(response?.responseCode ?: -1))
            }
        }
    }
    /**
     * Without isKaiwa, loginByPasswordCode receives an empty email, which selects its mobile
     * payload.
     */
    suspend fun loginByMobilePassword(
        mobile: String,
        countryCode: String,
        password: String
    ): Result<UnifiedLoginEntity> {
        return if (!AppConfig.instance.isKaiwa) {
            val response = loginByPasswordCode(
                mobile = mobile,
                countryCode = countryCode,
                code = password
            )
            handleLoginResult(response)
        } else {
            val response = postLoginEntity(
                mutableMapOf<String, Any?>(
                    "authSource" to "mobile",
                    "authPayloadMobile" to mapOf(
                        "password" to password,
                        "mobile" to mobile,
                        "countryCode" to countryCode
                    )
                )
            )
            if (response?.isSuccess == true && response.result != null) {
                val entity = response.result!!
                Result.success(
                    UnifiedLoginEntity(
                        entity.sessionId,
                        entity.userInfo,
                        entity.isNewSignup,
                        entity.userInfo.needBindMobile
                    )
                )
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(response?.responseCode ?: -1))
            }
        }
    }

    /**
     * Has no isKaiwa branch. platform defaults to 1 and is sent as an Int inside authPayload,
     * together with code, openId and accessToken.
     */
    suspend fun loginQQ(code: String, openId: String, accessToken: String, platform: Int = 1): Result<UnifiedLoginEntity> {
        val response = postAuth(
            AuthApi.AuthType.QQAuth,
            mutableMapOf("code" to code, "openId" to openId, "accessToken" to accessToken, "platform" to platform)
        )
        return handleLoginResult(response)
    }

    /**
     * With isKaiwa the code is renamed to mojiCode under authPayloadMoji. Otherwise it goes as
     * code with InternalAuth.
     */
    suspend fun loginMoji(code: String): Result<UnifiedLoginEntity> {
        return if (!AppConfig.instance.isKaiwa) {
            val response = postAuth(AuthApi.AuthType.InternalAuth, mapOf("code" to code))
            handleLoginResult(response)
        } else {
            val response = postLoginEntity(
                mutableMapOf<String, Any?>(
                    "authSource" to "moji",
                    "authPayloadMoji" to mapOf("mojiCode" to code)
                )
            )
            if (response?.isSuccess == true && response.result != null) {
                val entity = response.result!!
                Result.success(
                    UnifiedLoginEntity(
                        entity.sessionId,
                        entity.userInfo,
                        entity.isNewSignup,
                        entity.userInfo.needBindMobile
                    )
                )
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(response?.responseCode ?: -1))
            }
        }
    }

    /**
     * The branch order is reversed here. With isKaiwa it logs in through AuthManager.loginMobile
     * on Dispatchers.IO. Without it, it posts MobileAuth through postAuth with the token attached
     * as authToken.
     */
    suspend fun loginMobileWithSession(
        mobile: String,
        countryCode: String,
        code: String,
        token: String
    ): Result<UnifiedLoginEntity> {
        return if (AppConfig.instance.isKaiwa) {
            withContext(Dispatchers.IO) {
                try {
                    val result = AuthManager.loginMobile(countryCode, mobile, code)
                    if (result.isSuccess) {
                        // Reads the current user right after a successful loginMobile, without
                        // going through postLoginEntity's temporary token.
                        val userResult = UserAccountRepository.getCurrentUser()
                        val userInfo = if (userResult.isSuccess) userResult.getOrNull() else null
                        // The entity carries only userInfo, which falls back to an empty
                        // MojiUser.UserInfo, so a failed profile read does not fail the login.
                        Result.success(UnifiedLoginEntity(userInfo = userInfo ?: MojiUser.UserInfo()))
                    } else {
                        // When loginMobile fails without an exception, a generic Exception with
                        // the message "绑定失败" is returned instead.
                        Result.failure(result.exceptionOrNull() ?: Exception("绑定失败"))
                    }
                } catch (e: Exception) {
                    // Unlike the other branches, thrown exceptions are returned as they are, not
                    // mapped to an error code.
                    Result.failure(e)
                }
            }
        } else {
            val response = postAuth(
                AuthApi.AuthType.MobileAuth,
                mapOf("mobile" to mobile, "countryCode" to countryCode, "code" to code),
                token
            )
            handleLoginResult(response)
        }
    }

    /**
     * platform defaults to 1. With isKaiwa, platform and code go under authPayloadWechat with
     * authSource "wechat"; otherwise they go to WeChatAuth.
     */
    suspend fun loginWeChat(code: String, platform: Int = 1): Result<UnifiedLoginEntity> {
        return if (!AppConfig.instance.isKaiwa) {
            val response = postAuth(
                AuthApi.AuthType.WeChatAuth,
                mutableMapOf("code" to code, "platform" to platform)
            )
            handleLoginResult(response)
        } else {
            val response = postLoginEntity(
                mutableMapOf<String, Any?>(
                    "authSource" to "wechat",
                    "authPayloadWechat" to mapOf(
                        "platform" to platform,
                        "code" to code
                    )
                )
            )
            if (response?.isSuccess == true && response.result != null) {
                val entity = response.result!!
                Result.success(
                    UnifiedLoginEntity(
                        entity.sessionId,
                        entity.userInfo,
                        entity.isNewSignup,
                        entity.userInfo.needBindMobile
                    )
                )
            } else {
                Result.failure(AccountExceptionFactory.createErrorCodeException(response?.responseCode ?: -1))
            }
        }
    }
    /**
     * Like loginQQ, it has no isKaiwa branch and sends the same four fields to WeiboAuth through
     * AuthApi.
     */
    suspend fun loginWeibo(code: String, openId: String, accessToken: String, platform: Int = 1): Result<UnifiedLoginEntity> {
        val response = postAuth(
            AuthApi.AuthType.WeiboAuth,
            mutableMapOf("code" to code, "openId" to openId, "accessToken" to accessToken, "platform" to platform)
        )
        return handleLoginResult(response)
    }
}
