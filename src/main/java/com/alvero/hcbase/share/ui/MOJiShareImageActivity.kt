/*
 * Previews an image share and hosts the share-platform picker. start() packs a PlatformSelection
 * into the launching Intent, and initView() reads it back. From a coroutine, initView() adds the
 * view built by the factory's current handler into flContainer, then places an image-type
 * MOJiShareDialogFragment in flShareContainer.
 */
package com.alvero.hcbase.share.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.config.ThemeManager
import app.share.PlatformSelection
import app.share.ShareActionsConfig
import app.share.ShareHandlerFactory
import app.share.ShareMediaType
import com.blankj.utilcode.util.FragmentUtils
import com.obvitec.kaiwa.R
import com.alvero.hcbase.databinding.ActivityMojiShareImageBinding
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.widget.MojiToolbar
import kotlinx.coroutines.launch

class MOJiShareImageActivity : BaseActivity() {

    companion object {
        /**
         * The selection travels under the "platforms" extra key, which initView() must read back
         * with the same key.
         */
        fun start(context: Context, platforms: PlatformSelection) {
            context.startActivity(
                Intent(context, MOJiShareImageActivity::class.java)
                    .putExtra("platforms", platforms)
            )
        }
    }

    private val binding by lazy { ActivityMojiShareImageBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultContentView(binding.root, true)
        initView()
    }

    private fun initView() {
        setRootBackground(ThemeManager.instance.logoDrawable)

        // API 33 and later use the typed getParcelableExtra overload, and older releases use the
        // untyped one; a missing extra falls back to a default PlatformSelection.
        val platforms = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("platforms", PlatformSelection::class.java)
        } else {
            intent.getParcelableExtra<PlatformSelection>("platforms")
        }) ?: PlatformSelection()
        val config = ShareActionsConfig(false, false, true, false, false, true)

        // 图片分享：创建预览 View
        lifecycleScope.launch {
            val handler = ShareHandlerFactory.getOrNull()
            // When the factory has no handler or the handler returns no view, nothing is added and
            // flContainer stays empty.
            handler?.createView(this@MOJiShareImageActivity)?.let {
                binding.flContainer.addView(it)
            }
        }

        val fragment = MOJiShareDialogFragment.newInstance(
            media = ShareMediaType.IMAGE,
            platforms = platforms,
            actions = config,
        )

        // Replacing keeps a single share fragment in flShareContainer even when initView runs
        // again after the activity is recreated.
        FragmentUtils.replace(supportFragmentManager, fragment, R.id.flShareContainer)
    }

    override fun isImmerseBarEnable(): Boolean = true

    override fun initMojiToolbar(toolbar: MojiToolbar) {
        super.initMojiToolbar(toolbar)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the factory's handler when this screen is destroyed other than for a configuration
        // change, so it no longer holds the one used here.
        if (!isChangingConfigurations) {
            ShareHandlerFactory.handler = null
        }
    }
}
