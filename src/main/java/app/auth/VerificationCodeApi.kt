/*
 * Requests a verification code for an email address or a mobile number and reports the outcome as
 * a Result. The public methods check network connectivity, non-empty input and, for email, the
 * address format, and return an AccountSequenceException without sending anything if a check
 * fails. Otherwise requestVerificationCode picks the request type by isKaiwa, writes the non-empty
 * contact fields into the caller's map and sends that map as the payload. A null or unsuccessful
 * response becomes a captcha exception.
 */
package app.auth

import account.support.AccountExceptionFactory
import account.support.ResourceIds
import api.account.VerificationCode
import api.account.request.MobileCodeRequest
import app.cloud.CloudApi
import app.cloud.CloudRequest
import app.cloud.CloudResponse
import app.config.session.AppConfig
import app.config.session.NetworkMonitor
import app.validator.EmailValidator
import com.zalveno.base.account.AccountSequenceException

object VerificationCodeApi {

    // ------------------------------- 请求验证码 --------------------------------

    private suspend fun requestVerificationCode(
        mobile: String,
        countryCode: String,
        email: String,
        map: HashMap<String, Any?>,
    ): CloudResponse<*>? {
        return try {
            val request: CloudApi =
                if (AppConfig.getInstance().isKaiwa) VerificationCode() else MobileCodeRequest()
            // The caller's map is changed in place. Empty arguments are skipped, so a key left in
            // a reused map from an earlier call still goes out with this request.
            if (mobile.isNotEmpty()) {
                map["mobile"] = mobile
            }
            if (countryCode.isNotEmpty()) {
                map["countryCode"] = countryCode
            }
            if (email.isNotEmpty()) {
                map["email"] = email
            }
            CloudRequest.awaitRequest(
                apiInstance = request,
                resultType = Map::class.java,
                payload = map
            )
        } catch (ex: Exception) {
            // The callers report this null as response code -1.
            null
        }
    }

    private suspend fun requestEmailCode(email: String, map: HashMap<String, Any?>): CloudResponse<*>? {
        return requestVerificationCode("", "", email, map)
    }

    private suspend fun requestMobileCode(
        mobile: String,
        countryCode: String,
        map: HashMap<String, Any?>
    ): CloudResponse<*>? {
        return requestVerificationCode(mobile, countryCode, "", map)
    }

    // ----------------------------- 发送验证码 -----------------------------

    suspend fun sendVerificationCode(
        email: String?,
        map: HashMap<String, Any?>
    ): Result<Unit> {
        if (!NetworkMonitor.getInstance().isConnected()) {
            return Result.failure(AccountSequenceException(ResourceIds.networkUnavailable))
        }

        if (email.isNullOrEmpty()) {
            return Result.failure(AccountSequenceException(ResourceIds.inputEmpty))
        }

        if (!EmailValidator.isValid(email)) {
            // isRestricted is checked only for addresses that already failed isValid, to pick
            // between the restricted and invalid message ids.
            return if (EmailValidator.isRestricted(email)) {
                Result.failure(AccountSequenceException(ResourceIds.emailRestricted))
            } else {
                Result.failure(AccountSequenceException(ResourceIds.emailInvalid))
            }
        }

        val response = requestEmailCode(email, map)

        return if (response != null && response.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(
                AccountExceptionFactory.instance.createCaptchaException(
                    response?.responseCode ?: -1,
                    false,
                    false,
                )
            )
        }
    }

    suspend fun sendVerificationCodeChecked(
        mobile: String,
        countryCode: String,
        map: HashMap<String, Any?>,
        needCaptcha: Boolean
    ): Result<Unit> {
        if (!NetworkMonitor.getInstance().isConnected()) {
            return Result.failure(AccountSequenceException(ResourceIds.networkUnavailable))
        }

        // Only emptiness is checked; the number and countryCode get no format check, and an empty
        // countryCode is left out of the payload.
        if (mobile.isEmpty()) {
            return Result.failure(AccountSequenceException(ResourceIds.inputEmpty))
        }

        val response = requestMobileCode(mobile, countryCode, map)

        return if (response != null && response.isSuccess) {
            Result.success(Unit)
        } else {
            // The email path passes false for both flags; this path passes true and the caller's
            // needCaptcha.
            Result.failure(
                AccountExceptionFactory.instance.createCaptchaException(
                    response?.responseCode ?: -1,
                    true,
                    needCaptcha,
                )
            )
        }
    }
}
