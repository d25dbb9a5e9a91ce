/*
 * Wraps account cloud calls for unbinding, binding and password reset by email code, and turns
 * each CloudResponse into a Result. Each public method sends one CloudRequest.awaitRequest, turns
 * any thrown exception into a null response, and succeeds only when a response exists and
 * isSuccess is true. Otherwise it fails with an exception that AccountExceptionFactory builds from
 * the response code, or from -1 when there is no response. unbindAccount and bindAccount first
 * check AppConfig's isKaiwa flag and, when it is set, send a different request whose body is
 * ignored.
 */
package app.auth

import account.support.AccountExceptionFactory
import api.account.Deactivate
import api.account.Logout
import api.account.request.BindRequest
import api.account.request.ChangePasswordRequest
import api.account.request.UnbindRequest
import app.cloud.CloudRequest
import app.cloud.CloudResponse
import app.cloud.HttpMethod
import app.config.session.AppConfig

object AccountAuthApi {

    // ----------------------------- 重置密码请求流程 -----------------------------

    /**
     * 重置密码请求
     */
    private suspend fun changePassword(
        authName: String, authPayload: Map<*, *>, newPassword: String
    ): CloudResponse<*>? {
        // Any exception is swallowed and returned as null, so callers cannot tell a thrown error
        // from a missing response; both end up as code -1.
        return try {
            CloudRequest.awaitRequest(
                apiInstance = ChangePasswordRequest(),
                resultType = HashMap::class.java,
                payload = mapOf(
                    "authName" to authName,
                    "authPayload" to authPayload,
                    "newPassword" to newPassword
                ),
            )
        } catch (ex: Exception) {
            null
        }
    }

    // ----------------------------- 解绑账号流程 -----------------------------

    /**
     * 解绑账号
     */
    suspend fun unbindAccount(): Result<Boolean> {

        // With isKaiwa set, Deactivate replaces UnbindRequest, and the body is read as Any and
        // never inspected, so any successful call yields true.
        if (AppConfig.getInstance().isKaiwa) {
            val response = try {
                CloudRequest.awaitRequest(
                    apiInstance = Deactivate(),
                    resultType = Any::class.java,
                )
            } catch (_: Exception) {
                null
            }

            return if (response != null && response.isSuccess) {
                Result.success(true)
            } else {
                Result.failure(
                    AccountExceptionFactory.createErrorCodeException(
                        response?.responseCode ?: -1
                    )
                )
            }
        }

        // This path alone sends HTTP DELETE; the other requests here use awaitRequest's default
        // method.
        val response = try {
            CloudRequest.awaitRequest(
                apiInstance = UnbindRequest(),
                resultType = HashMap::class.java,
                method = HttpMethod.DELETE,
            )
        } catch (_: Exception) {
            null
        }

        if (response != null && response.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val result = response.result as HashMap<String, Any?>?

            val bindResult = result?.get("result")

            // A missing map, a missing "result" key or a non-Boolean value all give
            // success(false), so a successful call can still yield false.
            return Result.success(bindResult as? Boolean ?: false)
        } else {
            return Result.failure(
                AccountExceptionFactory.createErrorCodeException(
                    response?.responseCode ?: -1
                )
            )
        }
    }

    // ----------------------------- 换绑流程 -----------------------------

    /**
     * 换绑
     */
    suspend fun bindAccount(): Result<Boolean> {

        // This has the same shape as unbindAccount, but with isKaiwa set it sends Logout, and any
        // successful response yields true.
        if (AppConfig.getInstance().isKaiwa) {
            val response = try {
                CloudRequest.awaitRequest(
                    apiInstance = Logout(),
                    resultType = Any::class.java,
                )
            } catch (_: Exception) {
                null
            }

            return if (response != null && response.isSuccess) {
                Result.success(true)
            } else {
                Result.failure(
                    AccountExceptionFactory.createErrorCodeException(
                        response?.responseCode ?: -1
                    )
                )
            }
        }

        val response = try {
            CloudRequest.awaitRequest(
                apiInstance = BindRequest(),
                resultType = HashMap::class.java,
            )
        } catch (_: Exception) {
            null
        }

        if (response != null && response.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val result = response.result as HashMap<String, Any?>?

            val bindResult = result?.get("bindResult")

            // Unlike unbindAccount, this reads key "bindResult": {"bindResult": true} gives
            // success(true), while {"result": true} gives success(false).
            return Result.success(bindResult as? Boolean ?: false)
        } else {
            return Result.failure(
                AccountExceptionFactory.createErrorCodeException(
                    response?.responseCode ?: -1
                )
            )
        }
    }


    /**
     * Resets the password with an emailed code. The email and code form authPayload under auth
     * name "EmailAuth", and the Boolean under key "result" becomes the value, false when absent or
     * not a Boolean.
     */
    suspend fun verifyEmailCode(
        email: String,
        code: String,
        newPassword: String
    ): Result<Boolean> {

        val authPayload = hashMapOf<String, Any?>(
            "email" to email, "code" to code
        )

        val response = changePassword(
            authName = "EmailAuth",
            authPayload = authPayload,
            newPassword = newPassword
        )

        return if (response != null && response.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val result = response.result as HashMap<String, Any?>?

            val bindResult = result?.get("result")

            Result.success(bindResult as? Boolean ?: false)
        } else {
            return Result.failure(
                AccountExceptionFactory.createErrorCodeException(
                    response?.responseCode ?: -1
                )
            )
        }
    }
}
