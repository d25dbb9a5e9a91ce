/*
 * Picks image or text by whether the first item of params.images is a Bitmap that can be cached.
 * If starting the image intent throws, the user is sent to the market or browser page for that
 * package. The two subclasses at the end only fix the package name.
 */
package action

import android.content.Intent
import android.graphics.Bitmap
import app.common.ImageSaver2
import app.common.ShareUtils
import app.share.PlatformShareAction
import app.share.ShareParams
import app.util.ActivityTransitionUtils
import com.blankj.utilcode.util.ActivityUtils

/**
 * Hands the share to one app through the system share intent (setPackage): the first image, or
 * else title, text and link as plain text.
 */
open class PackageShareAction(private val packageName: String) : PlatformShareAction {
    override fun share(params: ShareParams) {
        // Without a top activity there is nothing to start from, so the share is dropped with no
        // feedback.
        val context = ActivityUtils.getTopActivity() ?: return
        val image = params.images?.firstOrNull() as? Bitmap
        val path = image?.let { ImageSaver2.instance.saveBitmapToCache(context, it, true) }
        // path is null when there is no Bitmap first item, or when caching returns null. Both
        // cases share as text: title "A", empty content and link "L" give "A\nL".
        if (path == null) {
            val text = listOf(params.title, params.content, params.link).filter { !it.isNullOrEmpty() }
            ShareUtils.shareTextToPackage(context, packageName, text.joinToString("\n"))
            return
        }
        val intent = Intent(Intent.ACTION_SEND).setType("image/*").setPackage(packageName)
            .putExtra(Intent.EXTRA_STREAM, ImageSaver2.instance.getShareUri(path, packageName, context))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            ActivityTransitionUtils.startActivityCompat(context, intent)
        } catch (e: Exception) {
            ShareUtils.openMarketOrBrowser(context, packageName)
        }
    }
}

class QqShareAction : PackageShareAction("com.tencent.mobileqq")

class RedNoteShareAction : PackageShareAction("com.xingin.xhs")
