/*
 * Holds seven share-platform switches with defaults. They are written to a Parcel as seven ints in
 * constructor order and read back in the same order.
 */
package app.share

import android.os.Parcel
import android.os.Parcelable

/** Which platforms the share sheet offers (before the installed-app filter). */
data class PlatformSelection(
    val mojiCircle: Boolean = false,
    val redNote: Boolean = true,
    val wechatChat: Boolean = true,
    val wechatMoments: Boolean = true,
    val qqChat: Boolean = true,
    val qzone: Boolean = true,
    val sinaWeibo: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is one int, 1 or 0. This order must match the indices createFromParcel reads,
        // so adding or moving a field means changing both places.
        listOf(mojiCircle, redNote, wechatChat, wechatMoments, qqChat, qzone, sinaWeibo)
            .forEach { parcel.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PlatformSelection> {
        override fun createFromParcel(parcel: Parcel): PlatformSelection {
            // Any non-zero int reads as true. The array fills from index 0 upward, matching the
            // write order.
            val v = BooleanArray(7) { parcel.readInt() != 0 }
            return PlatformSelection(v[0], v[1], v[2], v[3], v[4], v[5], v[6])
        }

        override fun newArray(size: Int): Array<PlatformSelection?> = arrayOfNulls(size)
    }
}
