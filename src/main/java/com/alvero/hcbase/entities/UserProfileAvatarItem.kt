/*
 * Pairs avatar and background status codes; the companion constants name the values 0, 1 and 2.
 */
package com.alvero.hcbase.entities

data class UserProfileAvatarItem(
    var avatarStatus: Int,
    var userBgStatus: Int

) {

    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_AUDITING = 1
        const val STATUS_NOT_ALLOWED = 2
    }

}
