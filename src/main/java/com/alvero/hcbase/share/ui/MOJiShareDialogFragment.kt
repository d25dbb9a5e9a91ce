/*
 * Shows a bottom sheet with two lists, share targets and share actions, built from the
 * PlatformSelection, ShareActionsConfig and media-type name passed in through newInstance's
 * arguments. The ShareHandler is copied from ShareHandlerFactory.handler in onViewCreated. Clicked
 * entries ask it for ShareParams, a bitmap or text, while video entries read the file path from
 * the activity-scoped ShareViewModel. A completed entry usually calls handler.finish() and then
 * dismissIfStandalone, which closes the sheet unless the host is the image or video share
 * activity. The releaseHandlerOnDismiss flag keeps the factory's handler alive when an entry hands
 * the share over to one of those activities.
 */
package com.alvero.hcbase.share.ui

import action.QqShareAction
import action.RedNoteShareAction
import action.WechatShareAction
import action.WeiboShareAction
import adapter.TypedListAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.common.ImageSaver2
import app.common.ImageSaver
import app.common.ShareUtils
import app.common.VideoSaver
import databinding.ShareDialogBinding
import drawables.DrawableIds
import qrcode.QrCallback
import qrcode.QrDecodeTask
import app.share.PlatformSelection
import app.share.ShareAction
import app.share.ShareActionAdapter
import app.share.ShareActionsConfig
import app.share.ShareHandler
import app.share.ShareHandlerFactory
import app.share.ShareItem
import app.share.ShareMediaType
import app.share.ShareParams
import app.share.SharePlatform
import app.share.InstalledAppFilterKt.filterInstalled
import account.support.ResourceIds
import app.config.ThemeManager
import app.share.ShareViewModel
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.google.zxing.Result
import com.alvero.hcbase.utils.MojiClipboardUtils
import com.alvero.hcbase.widget.dialog.BaseBottomSheetDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Meant to be created through newInstance, because onViewCreated reads the three argument keys set
 * there; with no arguments buildShareItems never runs and neither list is submitted.
 */
class MOJiShareDialogFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: ShareDialogBinding
    /**
     * Local copy of ShareHandlerFactory.handler taken in onViewCreated; dismissIfStandalone sets
     * it to null, after which clicks and coroutines that read it return early.
     */
    private var handler: ShareHandler? = null
    /**
     * Scoped to the host activity; its output is used as the video file path for VIDEO media in
     * handleShare, save and more.
     */
    private val viewModel: ShareViewModel by activityViewModels()

    /**
     * Share-target rows, built from the enabled PlatformSelection flags and then passed through
     * filterInstalled.
     */
    private val platformAdapter = TypedListAdapter()
    /**
     * Action rows (image, video, save, copy, QR, more); this list can grow after submission when a
     * QR code is decoded.
     */
    private val actionAdapter = TypedListAdapter()

    // Cleared when the dialog hands the share over to the image or video share screen
    private var releaseHandlerOnDismiss = true

    /**
     * In MOJiShareImageActivity or MOJiShareVideoActivity nothing happens, so the sheet stays open
     * and handler is kept; elsewhere the factory handler is cleared unless the share moved to an
     * image or video screen, the local handler is dropped and the sheet closes.
     */
    private fun dismissIfStandalone() {
        when (activity) {
            is MOJiShareImageActivity,
            is MOJiShareVideoActivity -> Unit

            else -> {
                if (releaseHandlerOnDismiss) {
                    ShareHandlerFactory.handler = null
                }
                handler = null
                dismiss()
            }
        }
    }

    /**
     * Also covers swipe-away and back. The factory handler is kept when the flag was cleared, when
     * the activity is being recreated for a configuration change (the recreated dialog reads it
     * again in onViewCreated), or when the host is the image or video share activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (releaseHandlerOnDismiss &&
            activity?.isChangingConfigurations != true &&
            activity !is MOJiShareImageActivity &&
            activity !is MOJiShareVideoActivity
        ) {
            ShareHandlerFactory.handler = null
        }
    }

    /**
     * Stays DEFAULT until onViewCreated reads the "media" argument; it picks the branch taken by
     * handleShare, save and more.
     */
    private var mediaType: ShareMediaType = ShareMediaType.DEFAULT

    companion object {
        /**
         * The media type travels as its enum name and is turned back with valueOf, so the keys and
         * names used here must match those read in onViewCreated.
         */
        fun newInstance(
            media: ShareMediaType,
            platforms: PlatformSelection,
            actions: ShareActionsConfig
        ) = MOJiShareDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("platforms", platforms)
                putParcelable("actions", actions)
                putString("media", media.name)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here rather than at construction, so each created view, including one recreated
        // after a configuration change, takes whatever handler the factory holds at that moment.
        handler = ShareHandlerFactory.handler

        // Both lists use the same ShareActionAdapter row type for ShareItem.
        platformAdapter.register(ShareItem::class.java, ShareActionAdapter())
        actionAdapter.register(ShareItem::class.java, ShareActionAdapter())
        binding.platformList.adapter = platformAdapter
        binding.actionList.adapter = actionAdapter

        binding.root.setBackgroundResource(
            if (ThemeManager.instance.isDarkMode()) {
                DrawableIds.backgroundDark
            } else {
                DrawableIds.backgroundLight
            }
        )
        arguments?.let {
            // getParcelable with a class argument exists only from API 33 (TIRAMISU), so older
            // releases use the deprecated untyped form; a missing key gives null, which
            // buildShareItems turns into an empty list.
            val platforms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("platforms", PlatformSelection::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("platforms")
            }
            val actions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("actions", ShareActionsConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("actions")
            }
            // A missing "media" string falls back to DEFAULT; a name that is not an enum constant
            // makes valueOf throw IllegalArgumentException.
            mediaType = ShareMediaType.valueOf(it.getString("media") ?: ShareMediaType.DEFAULT.name)

            buildShareItems(platforms, actions)
        }
    }

    /**
     * For VIDEO media the view model's output path replaces params.video before dispatch.
     * MOJI_CIRCLE goes to the handler's own share action, while QQ_CHAT and QZONE both go to
     * QqShareAction, and both WeChat targets to WechatShareAction; any other platform returns
     * early, with no finish and no dismissal.
     */
    private fun handleShare(params: ShareParams) {
        if (mediaType == ShareMediaType.VIDEO) {
            params.video = viewModel.output
        }
        when (params.platform) {
            SharePlatform.MOJI_CIRCLE -> handler?.shareAction()?.share(params)
            SharePlatform.RED_NOTE -> RedNoteShareAction().share(params)
            SharePlatform.WECHAT_CHAT, SharePlatform.WECHAT_MOMENTS -> WechatShareAction().share(params)
            SharePlatform.QQ_CHAT, SharePlatform.QZONE -> QqShareAction().share(params)
            SharePlatform.SINA_WEIBO -> WeiboShareAction().share(params)
            else -> return
        }
        // Finish must run before dismissIfStandalone, which sets handler to null.
        handler?.finish()
        dismissIfStandalone()
    }


    /**
     * Platform entries are added in a fixed order (circle, red note, WeChat chat, moments, QQ,
     * Qzone, Weibo), one per enabled flag; action entries follow the order image, video, save,
     * copy, more, with a decoded QR entry inserted later.
     */
    private fun buildShareItems(platforms: PlatformSelection?, actions: ShareActionsConfig?) {
        platformAdapter.submitList((platforms?.let {
            buildList<ShareItem> {
                if (it.mojiCircle) {
                    add(ShareItem(
                        DrawableIds.mojiCircleIcon,
                        StringUtils.getString(ResourceIds.shareMojiCircle),
                        SharePlatform.MOJI_CIRCLE,
                        null
                    ) {
                        // Runs in the fragment's lifecycleScope; if handler is already null after
                        // a dismissal the click does nothing, and a null params result ends
                        // without sharing or dismissing.
                        lifecycleScope.launch {
                            val h = handler ?: return@launch
                            h.buildParams(SharePlatform.MOJI_CIRCLE, mediaType)?.let { params ->
                                handleShare(params)
                            }
                        }
                    })
                }
                if (it.redNote) {
                    add(ShareItem(
                        DrawableIds.redNoteIcon,
                        StringUtils.getString(ResourceIds.shareRedNote),
                        SharePlatform.RED_NOTE,
                        null
                    ) {
                        lifecycleScope.launch {
                            val h = handler ?: return@launch
                            h.buildParams(SharePlatform.RED_NOTE, mediaType)?.let { params ->
                                handleShare(params)
                            }
                        }
                    })
                }
                if (it.wechatChat){
                    add(ShareItem(
                        DrawableIds.wechatChatIcon,
                        StringUtils.getString(ResourceIds.shareWechatChat),
                        SharePlatform.WECHAT_CHAT,
                        null
                    ) {
                        lifecycleScope.launch {
                            val h = handler ?: return@launch
                            h.buildParams(SharePlatform.WECHAT_CHAT, mediaType)?.let { params ->
                                handleShare(params)
                            }
                        }
                    })
                }
                if (it.wechatMoments) {
                    add(ShareItem(
                        DrawableIds.wechatMomentsIcon,
                        StringUtils.getString(ResourceIds.shareWechatMoments),
                        SharePlatform.WECHAT_MOMENTS,
                        null
                    ) {
                        lifecycleScope.launch {
                            val h = handler ?: return@launch
                            h.buildParams(SharePlatform.WECHAT_MOMENTS, mediaType)?.let { params ->
                                handleShare(params)
                            }
                        }
                    })
                }
                if (it.qqChat) {
                    add(ShareItem(
                        DrawableIds.qqIcon,
                        StringUtils.getString(ResourceIds.shareQq),
                        SharePlatform.QQ_CHAT,
                        null
                    ) {
                        lifecycleScope.launch {
                            val h = handler ?: return@launch
                            h.buildParams(SharePlatform.QQ_CHAT, mediaType)?.let { params ->
                                handleShare(params)
                            }
                        }
                    })
                }
                if (it.qzone) {
                    add(ShareItem(
                        DrawableIds.qzoneIcon,
                        StringUtils.getString(ResourceIds.shareQzone),
                        SharePlatform.QZONE,
                        null
                    ) {
                        lifecycleScope.launch {
                            val h = handler ?: return@launch
                            h.buildParams(SharePlatform.QZONE, mediaType)?.let { params ->
                                handleShare(params)
                            }
                        }
                    })
                }
                if (it.sinaWeibo) {
                    add(ShareItem(
                        DrawableIds.sinaIcon,
                        StringUtils.getString(ResourceIds.shareWeibo),
                        SharePlatform.SINA_WEIBO,
                        null
                    ) {
                        lifecycleScope.launch {
                            val h = handler ?: return@launch
                            h.buildParams(SharePlatform.SINA_WEIBO, mediaType)?.let { params ->
                                handleShare(params)
                            }
                        }
                    })
                }
            }
        } ?: emptyList()).let(::filterInstalled))
        platformAdapter.notifyDataSetChanged()

        val baseItems = actions?.let {
            mutableListOf<ShareItem>().apply {
                if (it.image) add(ShareItem(
                    DrawableIds.imageIcon,
                    StringUtils.getString(ResourceIds.shareImage),
                    null,
                    ShareAction.IMAGE
                ) {
                    // Cleared first so that neither dismissIfStandalone nor onDismiss clears
                    // ShareHandlerFactory.handler when the image screen opens.
                    releaseHandlerOnDismiss = false
                    // Only sinaWeibo is set explicitly; the other PlatformSelection flags keep
                    // their defaults.
                    MOJiShareImageActivity.start(
                        requireContext(),
                        PlatformSelection(sinaWeibo = true)
                    )
                    dismissIfStandalone()
                })
                if (it.video) add(ShareItem(
                    DrawableIds.videoIcon,
                    StringUtils.getString(ResourceIds.shareVideo),
                    null,
                    ShareAction.VIDEO
                ) {
                    // Same hand-over as the image entry, keeping the factory handler for the video
                    // screen.
                    releaseHandlerOnDismiss = false
                    // Here qzone is turned off and sinaWeibo on; the other flags keep their
                    // defaults.
                    MOJiShareVideoActivity.start(
                        requireContext(),
                        PlatformSelection(qzone = false, sinaWeibo = true)
                    )

                    dismissIfStandalone()
                })
                if (it.save) add(ShareItem(
                    DrawableIds.saveIcon,
                    StringUtils.getString(ResourceIds.shareSave),
                    null,
                    ShareAction.SAVE
                ) {
                    // VIDEO saves the view model's output file, IMAGE captures and saves a bitmap,
                    // and DEFAULT saves nothing but still finishes and dismisses.
                    when (mediaType) {
                        ShareMediaType.VIDEO -> {
                            VideoSaver.saveVideo(requireContext(), viewModel.output)
                        }

                        ShareMediaType.IMAGE -> {
                            // lifecycleScope launches on Dispatchers.Main.immediate, so from this
                            // click h is read before dismissIfStandalone below clears handler.
                            // Finish and dismissal follow once the capture and save are done.
                            lifecycleScope.launch {
                                val h = handler ?: return@launch
                                val bitmap = h.captureBitmap(SharePlatform.OTHERS)
                                // A null capture skips saving, but finish and dismissal still run.
                                bitmap?.let {
                                    ImageSaver.saveImage(
                                        requireActivity(),
                                        it,
                                        null,
                                        "permission_key_save_media",
                                        true,
                                        true,
                                        null
                                    )
                                }
                                h.finish()
                                dismissIfStandalone()
                            }
                        }

                        else -> Unit
                    }
                    // IMAGE finishes inside its coroutine, so finishing here would run before the
                    // capture and clear handler under it.
                    if (mediaType != ShareMediaType.IMAGE) {
                        handler?.finish()
                        dismissIfStandalone()
                    }
                })
                if (it.copy) add(ShareItem(
                    DrawableIds.copyIcon,
                    StringUtils.getString(ResourceIds.shareCopy),
                    null,
                    ShareAction.COPY
                ) {
                    // The handler's text is copied only when non-null; finish and dismissal run
                    // either way.
                    handler?.shareText()?.let(MojiClipboardUtils::copyText)
                    handler?.finish()
                    dismissIfStandalone()
                })
                // Unlike the other flags, this adds no entry at once. Building the list starts a
                // coroutine that captures a bitmap and starts QrDecodeTask, and only a non-null
                // decode result inserts the entry. A null handler, a null capture or onCancel
                // leaves the list unchanged.
                if (it.identifyQRCode) {
                    lifecycleScope.launch {
                        val h = handler ?: return@launch
                        h.captureBitmap(SharePlatform.OTHERS)?.let { bitmap ->
                            QrDecodeTask(bitmap, object : QrCallback {
                                override fun onResult(result: Result?) {
                                    result ?: return
                                    // With [IMAGE, SAVE, COPY, MORE], moreIndex is 3, so the entry
                                    // is inserted at 3, just before MORE. Without MORE it goes last.
                                    val moreIndex = indexOfFirst { item -> item.action == ShareAction.MORE }
                                        .takeIf { value -> value >= 0 }

                                    // Goes in front of the "more" entry, or at the list end
                                    add(moreIndex ?: size, ShareItem(
                                        DrawableIds.identifyQrIcon,
                                        StringUtils.getString(ResourceIds.shareIdentifyQr),
                                        null,
                                        ShareAction.IDENTIFY_QR
                                    ) {
                                        // Reads handler at click time; after a dismissal it is
                                        // null, and the click then only calls dismissIfStandalone.
                                        handler?.handleQrResult(result)
                                        dismissIfStandalone()
                                    })
                                    // this@apply is the same mutable list submitted as baseItems,
                                    // so it is resubmitted after the insertion; the notify call is
                                    // launched on Dispatchers.Main so the adapter is told on the
                                    // main thread, whichever thread delivers onResult.
                                    actionAdapter.submitList(this@apply)
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        actionAdapter.notifyDataSetChanged()
                                    }
                                }

                                override fun onCancel() {
                                }
                            }).start()
                        }
                    }
                }
                if (it.more) add(ShareItem(
                    DrawableIds.moreIcon,
                    StringUtils.getString(ResourceIds.shareMore),
                    null,
                    ShareAction.MORE
                ) {
                    // DEFAULT shares the handler's text through ShareUtils, IMAGE captures the
                    // bitmap, saves it to the cache and shares the file's Uri, and VIDEO shares
                    // the Uri of the output file.
                    when (mediaType) {
                        ShareMediaType.DEFAULT -> {
                            handler?.shareText()?.let {
                                ShareUtils.shareText(context, it)
                            }
                        }

                        ShareMediaType.IMAGE -> {
                            lifecycleScope.launch {
                                val h = handler ?: return@launch
                                h.captureBitmap(SharePlatform.OTHERS)?.let { bitmap ->
                                    ImageSaver2.instance.saveBitmapToCache(requireContext(), bitmap, true)
                                        ?.let {
                                            ShareUtils.shareImage(
                                                context,
                                                UriUtils.file2Uri(File(it))
                                            )
                                        }
                                }
                                h.finish()
                                dismissIfStandalone()
                            }
                        }

                        ShareMediaType.VIDEO -> {
                            val uri = UriUtils.file2Uri(File(viewModel.output))
                            ShareUtils.shareVideo(context, uri)
                        }
                    }
                    // As with save, the IMAGE branch does its own finish and dismissal once the
                    // coroutine is done.
                    if (mediaType != ShareMediaType.IMAGE) {
                        handler?.finish()
                        dismissIfStandalone()
                    }
                })
            }
        } ?: emptyList()
        // Empty when actions is null; a decoded QR entry later goes into this same list.
        actionAdapter.submitList(baseItems)
        actionAdapter.notifyDataSetChanged()
    }
}
