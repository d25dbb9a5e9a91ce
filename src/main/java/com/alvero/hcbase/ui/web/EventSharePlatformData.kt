/*
 * Gson-mapped platform share request. It holds the target platform, a share type, two string lists
 * for images, a nested PlatformImages value, and a link with its title and description. The lists
 * default to empty and the strings to empty text.
 */
package com.alvero.hcbase.ui.web

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventSharePlatformData(
    /** 可选值: 'all'，'rednote' */
    @SerializedName("platform") val platform: String = "",
    /** 可选值: 'image' - 图片，'webpage' - 网页 */
    @SerializedName("shareType") val shareType: String = "",
    /** 图片地址 */
    @SerializedName("imageUrls") val imageUrls: List<String> = emptyList(),
    @SerializedName("imageData") val imageData: List<String> = emptyList(),
    /** 分享到平台的图片 */
    @SerializedName("platformImages") val platformImages: PlatformImages = PlatformImages(),
    /** 分享的链接 */
    @SerializedName("url") val url: String = "",
    /** 分享的标题 */
    @SerializedName("title") val title: String = "",
    /** 分享的描述 */
    @SerializedName("desc") val desc: String = ""
) {
    /**
     * Expected platform and shareType values; both fields are plain strings and do not limit input
     * to these.
     */
    companion object {
        const val PLATFORM_ALL = "all"
        const val PLATFORM_RED_NOTE = "rednote"
        const val SHARE_TYPE_IMAGE = "image"
        const val SHARE_TYPE_WEBPAGE = "webpage"
    }
}
