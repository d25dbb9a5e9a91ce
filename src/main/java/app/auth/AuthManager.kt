/*
 * Sends account login and bind requests to a cloud backend and turns each reply into a
 * Result<Boolean>. For email, mobile and WeChat, AppConfig.instance.isKaiwa decides the route:
 * when it is false, postAuth sends the request to a generic auth endpoint; when it is true, a PUT
 * goes to a dedicated binding endpoint. Every response passes through handleResult, which reads a
 * bindResult flag on success and builds an exception on failure. Email and mobile logins then
 * report the outcome to AccountManager.notifyUserChange.
 */
package app.auth

import api.account.Bindings
import api.account.EmailBinding
import api.account.MobileBinding
import api.account.WechatBinding
import app.cloud.CloudRequest
import app.cloud.CloudResponse
import app.cloud.HttpMethod
import app.config.session.AppConfig
import com.blankj.utilcode.util.Utils
import com.zalveno.base.account.AccountManager
import request.AuthPayload
import request.DateFormats
import account.support.AccountExceptionFactory
import support.R

object AuthManager {

    /**
     * Bind requests send only the auth name, with no payload, through requestAuth. The boolean
     * comes from the reply's bindResult flag.
     */
    suspend fun bindWeibo(): Result<Boolean> = handleResult(requestAuth("WeiboAuth"))

    // 登录接口
    suspend fun loginEmail(email: String, code: String): Result<Boolean> {
        // When isKaiwa is false, the login goes through the generic auth endpoint. Otherwise the
        // email binding endpoint is called directly with PUT.
        return if (!AppConfig.instance.isKaiwa) {
            emailLoginAuth(email, code)
        } else {
            emailLoginDirect(email, code)
        }
    }

    suspend fun loginHuawei(code: String): Result<Boolean> {
        val payload = hashMapOf("code" to code)
        return handleResult(postAuth("HuaweiAuth", payload))
    }

    suspend fun loginMobile(countryCode: String, mobile: String, code: String): Result<Boolean> {
        return if (!AppConfig.instance.isKaiwa) {
            mobileLoginAuth(countryCode, mobile, code)
        } else {
            mobileLoginDirect(countryCode, mobile, code)
        }
    }

    suspend fun loginQQ(code: String, openId: String, accessToken: String): Result<Boolean> {
        val payload = hashMapOf(
            "code" to code, "platform" to 1,
            "openId" to openId, "accessToken" to accessToken
        )
        // A failed QQ login carries the pt_Error301 message together with the response code,
        // instead of the plain error-code exception used when no resource id is given.
        return handleResult(postAuth("QQAuth", payload), R.string.pt_Error301)
    }

    suspend fun loginWeChat(code: String): Result<Boolean> {
        return if (!AppConfig.instance.isKaiwa) {
            loginWeChatAuth(code)
        } else {
            loginPlatform(code)
        }
    }

    suspend fun loginWeibo(code: String, openId: String, accessToken: String): Result<Boolean> {
        val payload = hashMapOf(
            "code" to code, "platform" to 2,
            "openId" to openId, "accessToken" to accessToken
        )
        // Uses the same payload shape as QQ, but with platform 2 instead of 1. Failures carry
        // pt_Error308.
        return handleResult(postAuth("WeiboAuth", payload), R.string.pt_Error308)
    }

    // 绑定接口
    suspend fun bindHuawei(): Result<Boolean> = handleResult(requestAuth("HuaweiAuth"))

    suspend fun bindQQ(): Result<Boolean> = handleResult(requestAuth("QQAuth"))

    suspend fun bindWeChat(): Result<Boolean> {
        return if (!AppConfig.instance.isKaiwa) {
            handleResult(requestAuth("WeChatAuth"))
        } else {
            handleResult(unbindAuth("wechat"))
        }
    }

    /**
     * 邮箱登录  直接登录接口
     */
    private suspend fun emailLoginDirect(email: String, code: String): Result<Boolean> {
        val payload = hashMapOf("email" to email, "code" to code)
        val result =
            CloudRequest.awaitRequest(EmailBinding(), HashMap::class.java, payload, HttpMethod.PUT)
                .let {
                    handleResult(it)
                }
        // The outcome is reported whether or not the request succeeded. Email flows pass 1 and
        // mobile flows pass 2.
        AccountManager.notifyUserChange(1, result.isSuccess)
        return result
    }



    /**
     * 邮箱登录  通过auth接口
     */
    private suspend fun emailLoginAuth(email: String, code: String): Result<Boolean> {
        val payload = hashMapOf("email" to email, "code" to code)
        val result = postAuth("EmailAuth", payload).let {
            handleResult(it)
        }
        AccountManager.notifyUserChange(1, result.isSuccess)
        return result
    }


    /**
     * 手机号登录  直接登录接口
     */
    private suspend fun mobileLoginDirect(
        countryCode: String, mobile: String, code: String
    ): Result<Boolean> {
        val payload = hashMapOf("mobile" to mobile, "countryCode" to countryCode, "code" to code)
        val result =
            CloudRequest.awaitRequest(MobileBinding(), HashMap::class.java, payload, HttpMethod.PUT)
                .let {
                    handleResult(it)
                }

        AccountManager.notifyUserChange(2, result.isSuccess)
        return result
    }


    /**
     * 手机号登录  通过auth接口
     */
    private suspend fun mobileLoginAuth(
        countryCode: String, mobile: String, code: String
    ): Result<Boolean> {
        val payload = hashMapOf("mobile" to mobile, "countryCode" to countryCode, "code" to code)
        val result = postAuth("MobileAuth", payload).let {
            handleResult(it)
        }

        AccountManager.notifyUserChange(2, result.isSuccess)
        return result
    }


    /**
     * 微信登录 通过直接接口
     */
    private suspend fun loginPlatform(code: String): Result<Boolean> {
        // Unlike the email and mobile paths, neither WeChat path calls
        // AccountManager.notifyUserChange.
        val payload = hashMapOf("platform" to 1, "code" to code)

        return CloudRequest.awaitRequest(WechatBinding(), HashMap::class.java, payload, HttpMethod.PUT)
            .let {
                handleResult(it)
            }
    }


    /**
     * 微信登录 通过auth接口
     */
    private suspend fun loginWeChatAuth(code: String): Result<Boolean> {
        val payload = hashMapOf("code" to code, "platform" to 1)
        return postAuth("WeChatAuth", payload).let {
            handleResult(it, R.string.pt_Error302)
        }
    }


    private suspend fun postAuth(authName: String, payload: Map<String, Any?>): CloudResponse<*> {
        // The caller's payload is nested under authPayload next to authName, for example
        // {"authName": "EmailAuth", "authPayload": {"email": ..., "code": ...}}. No HTTP method is
        // passed here, unlike the direct PUT and DELETE calls.
        return CloudRequest.awaitRequest(
            AuthPayload(),
            HashMap::class.java,
            hashMapOf("authName" to authName, "authPayload" to payload)
        )
    }

    private suspend fun requestAuth(authName: String): CloudResponse<*> {
        return CloudRequest.awaitRequest(
            DateFormats(),
            HashMap::class.java,
            hashMapOf("authName" to authName)
        )
    }

    /**
     * Sends a DELETE to Bindings carrying only the auth name. In the isKaiwa case, bindWeChat
     * passes "wechat".
     */
    private suspend fun unbindAuth(authName: String): CloudResponse<*> {
        return CloudRequest.awaitRequest(
            Bindings(),
            HashMap::class.java,
            hashMapOf("authName" to authName),
            HttpMethod.DELETE
        )
    }


    /**
     * 成功时返回 bindResult（bindOnly 时直接为 true），失败时按 resId 或错误码生成异常
     */
    private fun handleResult(response: CloudResponse<*>, resId: Int? = null, bindOnly: Boolean = false): Result<Boolean> {
        return if (response.isSuccess) {
            if (bindOnly) {
                Result.success(true)
            } else {
                // Only a Boolean bindResult in the result map counts. {"bindResult": true} gives
                // success(true), while a null result, a missing key or a non-Boolean value gives
                // success(false).
                val bindResult = (response.result as HashMap<*, *>?)?.get("bindResult") as? Boolean
                Result.success(bindResult ?: false)
            }
        } else {
            // The localized string comes from the application context and is paired with the
            // response code. Only the QQ, Weibo and WeChat-auth logins supply a resource id.
            if (resId != null) {
                Result.failure(Utils.getApp().getString(resId).let {
                    AccountExceptionFactory.instance.createPlatformError(
                        response.responseCode,
                        it
                    )
                })
            } else {
                // Without a resource id, the exception is derived from the response code alone.
                Result.failure(
                    AccountExceptionFactory
                        .createErrorCodeException(response.responseCode)
                )
            }
        }
    }
}
