/*
 * Downloads a shared video, plays it as a preview, and hosts the share-platform picker for videos.
 * The factory's handler runs the download. ShareViewModel's progress LiveData feeds showPreview(),
 * which swaps the placeholder image for the VideoView once progress reaches 100. startPlayback()
 * and pausePlayback() toggle the flVideoMask overlay in response to tap, completion, onResume and
 * onPause.
 */
package com.alvero.hcbase.share.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ThemeManager
import app.share.PlatformSelection
import app.share.ShareActionsConfig
import app.share.ShareHandlerFactory
import app.share.ShareMediaType
import app.share.ShareViewModel
import com.blankj.utilcode.util.FragmentUtils
import com.obvitec.kaiwa.R
import com.alvero.hcbase.databinding.ActivityMojiShareVideoBinding
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.widget.MojiToolbar
import kotlinx.coroutines.launch

class MOJiShareVideoActivity : BaseActivity() {

    companion object {
        fun start(context: Context, platforms: PlatformSelection) {
            context.startActivity(
                Intent(context, MOJiShareVideoActivity::class.java)
                    .putExtra("platforms", platforms)
            )
        }
    }

    private val binding by lazy { ActivityMojiShareVideoBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity, so the progress and video path survive recreation on a
     * configuration change.
     */
    private val viewModel by viewModels<ShareViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultContentView(binding.root, true)
        initView()
        initObserver()
    }

    private fun initObserver() {
        viewModel.progress.observe(this) {
            // Ignores updates arriving while the screen is closing, so no delayed playback gets
            // scheduled.
            if (isFinishing) {
                return@observe
            }
            showPreview(it)
        }
    }

    private fun initView() {
        setRootBackground(ThemeManager.instance.logoDrawable)

        val platforms = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("platforms", PlatformSelection::class.java)
        } else {
            intent.getParcelableExtra<PlatformSelection>("platforms")
        }) ?: PlatformSelection()
        val config = ShareActionsConfig(false, false, true, false, false, true)

        val fragment = MOJiShareDialogFragment.newInstance(
            media = ShareMediaType.VIDEO,
            platforms = platforms,
            actions = config,
        )

        FragmentUtils.replace(supportFragmentManager, fragment, R.id.flShareContainer)
        // A dialog already registered under its class-name tag, such as one restored after
        // recreation, is reused so only one is shown. Its listeners are set again either way
        // because they capture this activity instance.
        val dialogTag = MOJiShareVideoProgressDialog::class.java.simpleName
        ((supportFragmentManager.findFragmentByTag(dialogTag) as? MOJiShareVideoProgressDialog)
            ?: MOJiShareVideoProgressDialog().also { it.show(supportFragmentManager, dialogTag) }).apply {
            setOnRetryListener {
                prepareVideo()
            }
            setOnCancelListener {
                finish()
            }
        }

        // Starts the first download; a retry from the dialog runs the same path.
        prepareVideo()

        binding.videoView.setOnCompletionListener {
            pausePlayback()
        }
        binding.ivPlay.setOnClickListener {
            startPlayback()
        }
    }

    private fun prepareVideo() {
        showPreview(0)
        lifecycleScope.launch {
            // With no handler nothing is downloaded; the coroutine is cancelled if the activity is
            // destroyed.
            ShareHandlerFactory.getOrNull()?.downloadVideo()
            showPreview(-1)
        }
    }

    private fun showPreview(progress: Int) {
        // Only a progress of 100 or more acts. After 800 ms the placeholder is hidden and the
        // VideoView is started with the view model's path. Lower values such as 0 or -1 change
        // nothing.
        if (progress >= 100) {
            binding.videoView.postDelayed({
                binding.ivPreview.visibility = View.GONE
                binding.videoView.visibility = View.VISIBLE
                binding.videoView.setVideoPath(viewModel.getVideoPath())
                binding.videoView.start()
            }, 800)
        }
    }

    private fun startPlayback() {
        // Progress counts as -1 while the LiveData is empty, so onResume cannot start playback
        // before the download reports 100.
        if ((viewModel.progress.value ?: -1) >= 100 && binding.videoView.isPlaying.not()) {
            binding.flVideoMask.visibility = View.GONE
            binding.videoView.start()
        }
    }

    private fun pausePlayback() {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
        // The mask is shown even if nothing was playing, so it is visible after completion or when
        // leaving the screen.
        binding.flVideoMask.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        startPlayback()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun isImmerseBarEnable(): Boolean = true

    override fun initMojiToolbar(toolbar: MojiToolbar) {
        super.initMojiToolbar(toolbar)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared handler is cleared only when finishing for good, not on configuration-change
        // recreation.
        if (!isChangingConfigurations) {
            ShareHandlerFactory.handler = null
        }
        if (binding.videoView.isPlaying) {
            binding.videoView.stopPlayback()
        }
    }
}
