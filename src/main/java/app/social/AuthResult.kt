/*
 * Carries a sign-in result across a Parcel: writeToParcel writes authType, code, accessToken and
 * openId in that order, and CREATOR reads them back the same way into the primary constructor.
 */
package app.social

import android.os.Parcel
import android.os.Parcelable

/** What a third-party sign-in SDK handed back: its platform (authType) and its code or token. */
class AuthResult(
    val authType: Int = 0,
    val code: String? = null,
    val accessToken: String? = null,
    val openId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(authType)
        dest.writeString(code)
        dest.writeString(accessToken)
        dest.writeString(openId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthResult> = object : Parcelable.Creator<AuthResult> {
            // Reads must follow the write order exactly; since three fields are strings, swapping
            // two readString calls would silently exchange their values.
            override fun createFromParcel(source: Parcel): AuthResult =
                AuthResult(source.readInt(), source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<AuthResult?> = arrayOfNulls(size)
        }
    }
}
