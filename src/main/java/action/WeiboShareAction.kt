/*
 * Builds a Weibo ShareMessage by the same priority as the WeChat action, without the mini program
 * case. It sends it through a new handler attached to the top activity.
 */
package action

import android.graphics.Bitmap
import app.share.PlatformShareAction
import app.share.ShareParams
import app.share.ShareType
import app.share3.ShareMessage
import app.share4.WeiboShareHandler
import com.blankj.utilcode.util.ActivityUtils

/**
 * Weibo: the params become a ShareMessage for WeiboShareHandler (type 4 a saved video, 1 an
 * image, 2 a web page, else 0 text).
 */
class WeiboShareAction : PlatformShareAction {
    override fun share(params: ShareParams) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // A first item that is not a Bitmap leaves both the thumbnail and type 1 out.
        val image = params.images?.firstOrNull() as? Bitmap
        val type = when {
            !params.video.isNullOrEmpty() -> 4
            params.type == ShareType.IMAGE && image != null -> 1
            !params.link.isNullOrEmpty() -> 2
            else -> 0
        }
        val message = ShareMessage(type, "", 0)
        message.title = params.title
        // The text always joins every non-empty part, whatever the type: title "T", null content
        // and link "L" give "T\nL".
        message.text = listOf(params.title, params.content, params.link).filter { !it.isNullOrEmpty() }.joinToString("\n")
        message.description = params.content
        message.thumbnail = image
        message.webpageUrl = params.link
        message.imagePath = params.video
        // A fresh handler is made for each share and attached before share is called.
        WeiboShareHandler().apply { attach(activity, null) }.share(message)
    }
}
