package app.share

import androidx.fragment.app.FragmentActivity
import com.alvero.hcbase.share.ui.MOJiShareDialogFragment
import com.alvero.hcbase.share.ui.MOJiShareImageActivity

/** Hands a share handler to the share sheet: as an image (the image share screen) or on its own. */
class ShareDialog(
    private val activity: FragmentActivity,
    private val platforms: PlatformSelection,
    private val actions: ShareActionsConfig,
    private val handler: ShareHandler
) {
    fun shareImage() {
        ShareHandlerFactory.handler = handler
        MOJiShareImageActivity.start(activity, platforms)
    }

    fun share() {
        ShareHandlerFactory.handler = handler
        MOJiShareDialogFragment.newInstance(ShareMediaType.DEFAULT, platforms, actions)
            .show(activity.supportFragmentManager, "share")
    }
}
