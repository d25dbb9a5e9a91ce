/*
 * Turns browser share event data into share output: a full-screen preview view, platform share
 * parameters and the URL as plain text. Every bitmap comes from captureBitmap, which tries the
 * per-platform base64 image, then the first imageData entry, then the first imageUrls entry loaded
 * through Glide, and otherwise gives null. createView and buildParams both call it, so they run
 * inside a coroutine and may stay suspended until the download ends.
 */
package app.webbridge

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.base.CoreApplication
import app.share.ShareHandler
import app.share.ShareMediaType
import app.share.SharePlatform
import app.share.ShareParams
import app.share.ShareType
import app.util.ImageUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alvero.hcbase.ui.web.EventSharePlatformData
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * SharePlatformContent 渲染浏览器提供的分享对象
 */
class SharePlatformContent(sharePlatformData: EventSharePlatformData) : ShareHandler {
    private val data = sharePlatformData

    /**
     * Returns the decoded image for this platform, or null when that platform's string is empty or
     * the platform has no case here. OTHERS reads the album field. A null lets captureBitmap fall
     * back to the shared images.
     */
    private fun loadPlatformImage(platform: SharePlatform): Bitmap? {
        return when (platform) {
            SharePlatform.WECHAT_CHAT -> if (data.platformImages.wechatChat.isNotEmpty()) {
                ImageUtils2.decodeBase64Image(data.platformImages.wechatChat)
            } else null

            SharePlatform.WECHAT_MOMENTS -> if (data.platformImages.wechatMoments.isNotEmpty()) {
                ImageUtils2.decodeBase64Image(data.platformImages.wechatMoments)
            } else null

            SharePlatform.QQ_CHAT -> if (data.platformImages.qqChat.isNotEmpty()) {
                ImageUtils2.decodeBase64Image(data.platformImages.qqChat)
            } else null

            SharePlatform.QZONE -> if (data.platformImages.qZone.isNotEmpty()) {
                ImageUtils2.decodeBase64Image(data.platformImages.qZone)
            } else null

            SharePlatform.RED_NOTE -> if (data.platformImages.redNote.isNotEmpty()) {
                ImageUtils2.decodeBase64Image(data.platformImages.redNote)
            } else null

            SharePlatform.SINA_WEIBO -> if (data.platformImages.weibo.isNotEmpty()) {
                ImageUtils2.decodeBase64Image(data.platformImages.weibo)
            } else null

            SharePlatform.OTHERS -> if (data.platformImages.album.isNotEmpty()) {
                ImageUtils2.decodeBase64Image(data.platformImages.album)
            } else null

            else -> null
        }
    }

    /**
     * The preview always uses the WECHAT_CHAT image choice. When captureBitmap gives null, the
     * ImageView stays empty.
     */
    override suspend fun createView(activity: Activity): View {
        val context: Activity = activity
        return FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val imageView = ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            addView(imageView)
            captureBitmap(SharePlatform.WECHAT_CHAT)?.let {
                imageView.setImageBitmap(it)
            }
        }
    }

    fun createContent(): BrowserShareData {
        return BrowserShareData("", data.title, data.desc, data.url, data.imageUrls, data.imageData)
    }

    override suspend fun buildParams(platform: SharePlatform, media: ShareMediaType): ShareParams {
        val shareData = createContent()
        // The branch below always replaces the TEXT type. Only imageData and imageUrls decide it,
        // so per-platform images with both lists empty still give a LINK. For example, empty
        // imageData and one URL give IMAGE, and images stays unset if that download fails.
        return ShareParams(ShareType.TEXT, "", "", "", emptyList<Any>(), emptyList<Any>(), "", "", null, null).apply {
            this.platform = platform
            title = shareData.title
            content = shareData.desc
            if (shareData.imageData.isNotEmpty() || shareData.imageUrls.isNotEmpty()) {
                this.type = ShareType.IMAGE
                val bitmap = captureBitmap(platform)
                if (bitmap != null) {
                    images = listOf(bitmap)
                }
            } else {
                this.type = ShareType.LINK
                link = shareData.url
            }
        }
    }

    override fun shareText(): String = data.url

    /**
     * For example, with QZONE a non-empty qZone string wins. If it is empty and imageData holds
     * two strings, only the first is decoded. imageUrls[0] is loaded only when imageData is empty.
     */
    override suspend fun captureBitmap(platform: SharePlatform): Bitmap? {
        loadPlatformImage(platform)?.let {
            return it
        }
        if (data.imageData.isNotEmpty()) {
            return ImageUtils2.decodeBase64Image(data.imageData[0])
        }
        if (data.imageUrls.isNotEmpty()) {
            // Suspends until BitmapTarget resumes. Glide loads through the application context and
            // caches on disk but not in memory.
            return suspendCancellableCoroutine { continuation ->
                Glide.with(CoreApplication.getContext())
                    .asBitmap()
                    .load(data.imageUrls[0])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(BitmapTarget(continuation))
            }
        }
        return null
    }
    
    /**
     * Bridges Glide callbacks to the suspended caller. A ready image resumes it with a mutable
     * ARGB_8888 copy, and a failed load resumes it with null.
     */
    private class BitmapTarget(private val continuation: CancellableContinuation<Bitmap?>) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmap = resource.copy(Bitmap.Config.ARGB_8888, true)
            // isActive is false once the coroutine is cancelled or already resumed, so this guard
            // prevents a second resume.
            if (continuation.isActive) {
                continuation.resume(bitmap)
            }
        }
        
        /**
         * Nothing to release, because the caller holds its own copy of the bitmap.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
