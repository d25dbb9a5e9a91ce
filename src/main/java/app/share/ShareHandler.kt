package app.share

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.google.zxing.Result

/**
 * What is being shared, as the share sheet and the image/video share screens ask for it: the
 * params for a platform, a captured image, the text to copy, a preview view, the video download.
 */
interface ShareHandler {
    /** The app's own circle; null when the content can't go there. */
    fun shareAction(): PlatformShareAction? = null

    /** Called once a share or action has been handed on. */
    fun finish() {}

    suspend fun buildParams(platform: SharePlatform, media: ShareMediaType): ShareParams?

    suspend fun captureBitmap(platform: SharePlatform): Bitmap?

    fun shareText(): String?

    fun handleQrResult(result: Result) {}

    suspend fun createView(activity: Activity): View?

    /** Downloads the video to ShareViewModel.output, reporting progress to it. */
    suspend fun downloadVideo() {}
}

/** Hands built params to one platform. */
interface PlatformShareAction {
    fun share(params: ShareParams)
}
