/*
 * Runs the splash screen's startup sequence. onCreate launches a background check on the IO
 * dispatcher, then synchronously refreshes user state, records the server environment and app
 * version, and registers startup tracking. The background check waits for awaitPrerequisites. It
 * then posts ready straight away for a big channel or an unset privacy flag, or otherwise lets
 * AppVersionChecker try an update and posts ready from whichever dialog callback fires. Every
 * ready signal goes through runOnUiThread before onReady is called.
 */
package com.alvero.hcbase.ui

import com.zalveno.base.account.AccountManager
import android.app.Activity
import android.os.Bundle
import app.account.ApiUrls
import app.account.AppVersionChecker
import app.account.UserStateUpdater
import app.channel.ChannelConfig
import app.config.AppConfig
import app.prefs.NormalSettings
import app.startup.StartupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The splash screen's base (BaseSplashActivity and BaseSplashActivity of the shared library, joined:
 * the splash screen is their only user). Subclasses get onReady once per startup check, on the UI thread, after awaitPrerequisites
 * finishes and any update prompt is resolved.
 */
abstract class BaseSplashActivity : Activity() {

    protected abstract fun onReady()
    abstract suspend fun awaitPrerequisites()

    /**
     * env is the code saved on the previous launch. A logged-in user whose environment code
     * differs from the one parsed from the current server URL triggers startPeriodicRefresh. The
     * current code is then saved, so the next launch compares against it.
     */
    private fun handleModeChange(isLogin: Boolean, env: Int) {
        val currentEnv = ApiUrls.getEnvCode(AppConfig.instance.parseServerUrl)
        if (isLogin && env != currentEnv) {
            AccountManager.startPeriodicRefresh()
        }
        NormalSettings.getInstance().setLastServerUrlType(currentEnv)
    }

    companion object {
        fun postReady(activity: BaseSplashActivity) {
            activity.postReadyOnUiThread()
        }

        private fun runReady(activity: BaseSplashActivity) {
            activity.onReady()
        }
    }

    private fun postReadyOnUiThread() {
        runOnUiThread { runReady(this) }
    }

    private fun initTracking() {
        StartupHelper.onActivityCreate(this)
    }

    private fun launchStartupCheck() {
        // GlobalScope is not bound to this activity's lifecycle, and awaitPrerequisites runs off
        // the main thread here.
        GlobalScope.launch(Dispatchers.IO) {
            awaitPrerequisites()
            if (ChannelConfig.instance.isBigChannel) {
                postReady(this@BaseSplashActivity)
                return@launch
            }
            // With the privacy flag unset, the update check is skipped entirely.
            if (!NormalSettings.getInstance().isPrivacyFlag) {
                postReady(this@BaseSplashActivity)
                return@launch
            }
            val activity = this@BaseSplashActivity
            // All three dialog outcomes call postReady, so startup continues whether the update is
            // confirmed, deferred or cancelled.
            AppVersionChecker.tryCheckUpdate(this@BaseSplashActivity, object : AppVersionChecker.UpdateDialogCallback {
                override fun onUpdateConfirmed() {
                    postReady(activity)
                }

                override fun onUpdateLater() {
                    postReady(activity)
                }

                override fun onUpdateCancelled() {
                    postReady(activity)
                }
            })
        }
    }

    private fun restoreSettings() {
        val env = NormalSettings.getInstance().lastServerUrlType

        handleModeChange(AccountManager.isLoggedIn(), env)

        // 保存 launch 时的版本号和版本名称
        NormalSettings.getInstance().saveLastVersionCode(AppConfig.instance.versionCode)
        NormalSettings.getInstance().saveLastVersionName(AppConfig.instance.versionName)
    }

    override fun finish() {
        // 取消 Activity 切换的过渡动画
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is launched first, but runOnUiThread from a background thread queues onto the main
        // thread. As a result, onReady cannot run until the rest of onCreate has finished.
        launchStartupCheck()
        UserStateUpdater.INSTANCE.refresh(false)
        restoreSettings()
        initTracking()
    }
}
