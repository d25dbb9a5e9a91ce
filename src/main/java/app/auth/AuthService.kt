/*
 * Sends email and mobile sign-in requests to one of two backends, chosen by
 * AppConfig.instance.isKaiwa, and turns each reply into a Kotlin Result. When the flag is false,
 * calls go through authRequest, which sends an AuthApi request naming an AuthType and a payload.
 * When it is true, most calls go through kaiwaResultRequest, whose boolean reply becomes an
 * AuthStatus of "PASS" or "DENY"; mobile password login instead posts to
 * LoginRepository.postLoginEntity. Both request helpers turn exceptions into null, so every
 * failure becomes a failure Result built by AccountExceptionFactory with the response code, or -1.
 */
package app.auth

import account.support.AccountExceptionFactory
import account.support.ResourceIds
import api.account.ValidateVerificationCode
import api.auth.AuthApi
import api.auth.AuthApi.AuthType
import app.cloud.CloudRequest
import app.cloud.CloudResponse
import app.config.session.AppConfig
import com.zalveno.base.account.AuthStatus
import com.zalveno.base.account.KaiwaResultJsonData

/**
 * 鉴权服务
 */
object AuthService {

    /**
     * 邮箱验证码登录
     */
    suspend fun loginEmail(email: String, code: String): Result<Any> {
        // The flag is read on each call, so the backend follows whatever AppConfig holds at that
        // moment.
        return if (!AppConfig.instance.isKaiwa) {
            loginEmailPassword(email, code)
        } else {
            checkEmailCode(email, code)
        }
    }

    /**
     * 邮箱验证码登录
     */
    suspend fun loginEmailCode(email: String, code: String): Result<Any> {
        return if (!AppConfig.instance.isKaiwa) {
            loginEmailMobileAuth(email, code)
        } else {
            checkEmailCodeStatus(email, code)
        }
    }

    /**
     * 手机验证码登录
     */
    suspend fun loginMobile(mobile: String, countryCode: String, secret: String): Result<Any> {
        // The third argument is sent as "code" to the PasswordAuth request when the flag is false,
        // but as "password" in the mobile login body when it is true.
        return if (!AppConfig.instance.isKaiwa) {
            loginMobilePasswordCode(mobile, countryCode, secret)
        } else {
            loginMobilePassword(mobile, countryCode, secret)
        }
    }

    /**
     * 手机验证码登录
     */
    suspend fun loginMobileCode(mobile: String, countryCode: String, code: String): Result<Any> {
        return if (!AppConfig.instance.isKaiwa) {
            loginMobileAuth(mobile, countryCode, code)
        } else {
            checkMobileCode(mobile, countryCode, code)
        }
    }

    /**
     * Any exception from CloudRequest.awaitRequest is turned into null here; callers treat null
     * like an unsuccessful response and report error code -1.
     */
    private suspend fun authRequest(
        authName: AuthType,
        authPayload: Map<String, Any>
    ): CloudResponse<*>? {
        return try {
            CloudRequest.awaitRequest(
                AuthApi(),
                AuthStatus::class.java,
                mapOf(
                    "authName" to authName.name,
                    "authPayload" to authPayload,
                ),
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same null-on-exception contract as authRequest, but the reply is parsed as
     * KaiwaResultJsonData, and params is sent as the whole body rather than wrapped under authName
     * and authPayload.
     */
    private suspend fun kaiwaResultRequest(params: Map<String, Any>): CloudResponse<*>? {
        return try {
            CloudRequest.awaitRequest(
                ValidateVerificationCode(),
                KaiwaResultJsonData::class.java,
                params
            )
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun loginEmailPassword(email: String, code: String): Result<Any> {
        val responseData = authRequest(
            authName = AuthType.PasswordAuth,
            authPayload = mapOf(
                "email" to email,
                "code" to code,
            ),
        )
        // Success needs a response, isSuccess and a non-null result; for example, isSuccess true
        // with result null still fails, using the server's responseCode.
        return if (responseData != null && responseData.isSuccess && responseData.result != null) {
            Result.success(responseData.result!!)
        } else {
            // A null responseData means the request threw, so the factory gets -1 as the error
            // code.
            Result.failure(
                AccountExceptionFactory.instance.createErrorCodeException(
                    responseData?.responseCode ?: -1,
                    ResourceIds.resource2131755973
                )
            )
        }
    }

    private suspend fun checkEmailCodeStatus(email: String, code: String): Result<AuthStatus> {
        val responseData = kaiwaResultRequest(
            mapOf(
                "email" to email,
                "code" to code,
            )
        )
        // The nullable cast makes a null response yield null; a result of true maps to PASS, false
        // to DENY, and a missing result to null, which fails the check below.
        val authStatus = when ((responseData?.result as KaiwaResultJsonData?)?.result) {
            true -> {
                AuthStatus("PASS")
            }

            false -> {
                AuthStatus("DENY")
            }

            else -> {
                null
            }
        }
        // A DENY status with isSuccess true is still returned as success, so callers must inspect
        // the AuthStatus to learn whether the code was accepted.
        return if (responseData != null && responseData.isSuccess && authStatus != null) {
            Result.success(authStatus)
        } else {
            Result.failure(
                AccountExceptionFactory.instance.createErrorCodeException(
                    responseData?.responseCode ?: -1,
                    ResourceIds.resource2131755973
                )
            )
        }
    }

    private suspend fun checkEmailCode(email: String, code: String): Result<AuthStatus> {
        val responseData = kaiwaResultRequest(
            mapOf(
                "email" to email,
                "code" to code,
            )
        )
        // Same mapping as checkEmailCodeStatus: true gives PASS, false gives DENY, and a missing
        // result gives null and then a failure Result.
        val authStatus = when ((responseData?.result as KaiwaResultJsonData?)?.result) {
            true -> {
                AuthStatus("PASS")
            }

            false -> {
                AuthStatus("DENY")
            }

            else -> {
                null
            }
        }
        return if (responseData != null && responseData.isSuccess && authStatus != null) {
            Result.success(authStatus)
        } else {
            Result.failure(
                AccountExceptionFactory.instance.createErrorCodeException(
                    responseData?.responseCode ?: -1,
                    ResourceIds.resource2131755973
                )
            )
        }
    }

    /**
     * Sends the same email and code payload as loginEmailPassword, but under AuthType.MobileAuth
     * instead of PasswordAuth; the reply's result is passed back untyped as Any.
     */
    private suspend fun loginEmailMobileAuth(email: String, code: String): Result<Any> {
        val responseData = authRequest(
            authName = AuthType.MobileAuth,
            authPayload = mapOf(
                "email" to email,
                "code" to code,
            ),
        )
        return if (responseData != null && responseData.isSuccess && responseData.result != null) {
            Result.success(responseData.result!!)
        } else {
            Result.failure(
                AccountExceptionFactory.instance.createErrorCodeException(
                    responseData?.responseCode ?: -1,
                    ResourceIds.resource2131755973
                )
            )
        }
    }

    private suspend fun loginMobilePassword(
        mobile: String,
        countryCode: String,
        password: String,
    ): Result<AuthStatus> {
        // The credentials are nested under authPayloadMobile, with authSource fixed to "mobile",
        // and the whole map is posted by LoginRepository.postLoginEntity.
        val body = mapOf(
            "authSource" to "mobile",
            "authPayloadMobile" to mapOf(
                "password" to password,
                "mobile" to mobile,
                "countryCode" to countryCode,
            )
        )
        val responseData = LoginRepository.postLoginEntity(body)
        // Only isSuccess is checked here; the response body is never read, and a fixed PASS status
        // is returned on success.
        return if (responseData != null && responseData.isSuccess) {
            Result.success(AuthStatus("PASS"))
        } else {
            Result.failure(
                AccountExceptionFactory.instance.createErrorCodeException(
                    responseData?.responseCode ?: -1,
                    ResourceIds.resource2131755973
                )
            )
        }
    }

    private suspend fun loginMobilePasswordCode(
        mobile: String,
        countryCode: String,
        code: String,
    ): Result<Any> {
        // Uses the same payload keys as loginMobileAuth (mobile, countryCode, code) but sends them
        // under AuthType.PasswordAuth.
        val responseData = authRequest(
            authName = AuthType.PasswordAuth,
            authPayload = mapOf(
                "mobile" to mobile,
                "countryCode" to countryCode,
                "code" to code,
            ),
        )
        return if (responseData != null && responseData.isSuccess && responseData.result != null) {
            Result.success(responseData.result!!)
        } else {
            Result.failure(
                AccountExceptionFactory.instance.createErrorCodeException(
                    responseData?.responseCode ?: -1,
                    ResourceIds.resource2131755973
                )
            )
        }
    }

    private suspend fun checkMobileCode(
        mobile: String,
        countryCode: String,
        code: String,
    ): Result<AuthStatus> {
        val responseData = kaiwaResultRequest(
            mapOf(
                "mobile" to mobile,
                "countryCode" to countryCode,
                "code" to code,
            )
        )
        // For example, a successful response whose result is false yields
        // Result.success(AuthStatus("DENY")), not a failure.
        val authStatus = when ((responseData?.result as KaiwaResultJsonData?)?.result) {
            true -> {
                AuthStatus("PASS")
            }

            false -> {
                AuthStatus("DENY")
            }

            else -> {
                null
            }
        }
        return if (responseData != null && responseData.isSuccess && authStatus != null) {
            Result.success(authStatus)
        } else {
            Result.failure(
                AccountExceptionFactory.instance.createErrorCodeException(
                    responseData?.responseCode ?: -1,
                    ResourceIds.resource2131755973
                )
            )
        }
    }

    private suspend fun loginMobileAuth(
        mobile: String,
        countryCode: String,
        code: String,
    ): Result<Any> {
        val responseData = authRequest(
            authName = AuthType.MobileAuth,
            authPayload = mapOf(
                "mobile" to mobile,
                "countryCode" to countryCode,
                "code" to code,
            ),
        )
        // Same three checks as the other authRequest paths; a null response or a missing result
        // gives a failure, with code -1 when the request threw.
        return if (responseData != null && responseData.isSuccess && responseData.result != null) {
            Result.success(responseData.result!!)
        } else {
            Result.failure(
                AccountExceptionFactory.instance.createErrorCodeException(
                    responseData?.responseCode ?: -1,
                    ResourceIds.resource2131755973
                )
            )
        }
    }
}
