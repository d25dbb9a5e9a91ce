/*
 * Keeps the current account's session token and profile in memory and passes each change outward:
 * token assignments go to RequestHeaders, and profile assignments go to AccountPreferences.
 * applyLoginEntity fills both from a login response, and logout empties both. The getters ending
 * in "2" read the profile with fixed fallbacks, so callers need no null checks. Login status comes
 * from the token and guest status from the profile, and the two are checked separately.
 */
package com.zalveno.base.account

import androidx.annotation.Keep
import app.config.session.RequestHeaders
import com.google.gson.annotations.SerializedName
import java.util.Date

class MojiUser {

    @Keep
    data class UserInfo(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("objectId")
        val objectId: String = "",
        @SerializedName("unionId")
        val unionId: String = "",
        @SerializedName("createdAt")
        val createdAt: Date = Date(),
        @SerializedName("updatedAt")
        val updatedAt: Date = Date(),

        @SerializedName("name")
        var name: String = "", // nickname, editable
        @SerializedName("mobile")
        val mobile: String = "", // not editable
        @SerializedName("countryCode")
        val countryCode: String = "", // not editable
        @SerializedName("email")
        var email: String = "", // editable
        @SerializedName("brief")
        var brief: String = "", // personal signature, editable
        @SerializedName("gender")
        var gender: Int = GENDER_UNKNOWN, // gender, editable

        @SerializedName("hasAvatar")
        val hasAvatar: Boolean = false,
        @SerializedName("hasPassword")
        val hasPassword: Boolean = false,

        @SerializedName("imgVer_a")
        val imgVerA: Int = -1,
        @SerializedName("imgVer_f")
        val imgVerF: Int = -1,

        @SerializedName("accountBlockStatus")
        val accountBlockStatus: String = "",
        @SerializedName("vTag")
        val vTag: String = "",
        @SerializedName("expireTime")
        val expireTime: String = "",

        @SerializedName("needBindMobile")
        var needBindMobile: Boolean = false
    ) {
        companion object {
            /**
             * These are the values stored in gender; gender2 falls back to GENDER_UNKNOWN when
             * there is no profile.
             */
            const val GENDER_UNKNOWN = 0
            const val GENDER_MALE = 1
            const val GENDER_FEMALE = 2
            const val GENDER_SECRET = 3
        }
    }

    /**
     * session token of the current login session, empty when logged out
     */
    var sessionToken: String = ""
        set(sessionToken) {
            field = sessionToken
            // Runs on every assignment, including the empty token written by logout, so
            // RequestHeaders always receives the latest in-memory token.
            RequestHeaders.setSessionToken(sessionToken)
        }

    /**
     * 用户信息
     */
    var userInfo: UserInfo? = null
        set(userInfo) {
            // Set first: the per-user keys below take the user id from this user info.
            field = userInfo
            // A null profile stores empty strings here, which is how logout clears the saved
            // phone, country code and email.
            AccountPreferences.INSTANCE.setLoginPhoneNumber(userInfo?.mobile ?: "")
            AccountPreferences.INSTANCE.setLoginCountryCode(userInfo?.countryCode ?: "")
            AccountPreferences.INSTANCE.setLoginEmail(userInfo?.email ?: "")
            if (userInfo != null) {
                AccountPreferences.INSTANCE.setLatestUserInfo(userInfo)
            }
        }

    fun isLoggedIn(): Boolean {
        // An empty token means logged out; the profile is not consulted.
        return sessionToken.isNotEmpty()
    }

    fun isGuest(): Boolean {
        return userInfo == null
    }

    /**
     * get user id (objectId)
     */
    val userId: String
        get() {
            // Needs both a non-empty token and a profile; with a token but no profile, or a
            // profile but no token, the result is the literal "guest".
            if (isLoggedIn()) {
                userInfo?.let {
                    return it.objectId
                }
            }
            return "guest"
        }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfo: UserInfo?) {
        // A null argument is ignored, so unlike assigning userInfo = null, this never clears the
        // saved login fields.
        userInfo?.let {
            this.userInfo = it
        }
    }

    // 判断是否已经绑定手机号
    fun hasMobile(): Boolean {
        // False both when there is no profile and when its mobile is an empty string.
        val mobile = userInfo?.mobile
        return !(mobile.isNullOrEmpty())
    }

    companion object

    val countryCode2: String
        get() {
            val code = userInfo?.countryCode
            return code ?: ""
        }

    val unionId2: String
        get() {
            val unionId = userInfo?.unionId
            return unionId ?: ""
        }

    val mobile2: String
        get() {
            val mobile = userInfo?.mobile
            return mobile ?: ""
        }

    val email2: String
        get() {
            val email = userInfo?.email
            return email ?: ""
        }

    val brief2: String
        get() {
            val brief = userInfo?.brief
            return brief ?: ""
        }

    val hasPassword2: Boolean
        get() {
            val hasPassword = userInfo?.hasPassword
            return hasPassword ?: false
        }

    val hasAvatar2: Boolean
        get() {
            val hasAvatar = userInfo?.hasAvatar
            return hasAvatar ?: false
        }

    val imgVerA2: Int
        get() {
            // Gives -1 whenever hasAvatar is false, even if imgVerA holds another value; imgVerF2
            // below has no such check.
            if (hasAvatar2)
                userInfo?.let {
                    return it.imgVerA
                }
            return -1
        }

    val imgVerF2: Int
        get() {
            val imgVerF = userInfo?.imgVerF
            return imgVerF ?: -1
        }

    val accountBlockStatus2: String
        get() {
            val status = userInfo?.accountBlockStatus
            return status ?: ""
        }

    val name2: String
        get() {
            val name = userInfo?.name
            return name ?: ""
        }

    val gender2: Int
        get() {
            val gender = userInfo?.gender
            return gender ?: UserInfo.GENDER_UNKNOWN
        }

    val vTag2: String
        get() {
            val vTag = userInfo?.vTag
            return vTag ?: ""
        }

    fun isCurrentUser(userId: String): Boolean {
        // The token is checked along with the id, so a matching id still gives false once the
        // token has been cleared.
        return this.userId == userId && userId.isNotEmpty() && isLoggedIn()
    }


    /**
     * Log out: clear account data and status
     */
    fun logout() {
        // The sessionToken assignment below also resets RequestHeaders through its setter, and the
        // userInfo assignment clears the saved login fields.
        AccountManager.setToken("")

        sessionToken = ""
        AccountPreferences.INSTANCE.setSessionToken("")
        userInfo = null
        // Needed because setting userInfo to null clears only the phone, country code and email
        // preferences.
        AccountPreferences.INSTANCE.setLatestUserInfo(null)
    }

    /**
     * Apply the given login entity to the current user account
     * and update the user information
     *
     * @param entity Login entity to be applied
     */
    fun applyLoginEntity(entity: UnifiedLoginEntity?) {
        // A null entity leaves the token and profile unchanged.
        if (entity == null ) return

        AccountManager.setToken("")

        // Update user info and session token
        this.sessionToken = entity.sessionToken
        // The setter has already pushed the token to RequestHeaders; this line also saves it in
        // AccountPreferences, and the userInfo setter then stores the profile's login fields and
        // latest user info. Entity flags such as isNew and needBindMobile are not read here.
        AccountPreferences.INSTANCE.setSessionToken(this.sessionToken)
        this.userInfo = entity.userInfo
    }
}
