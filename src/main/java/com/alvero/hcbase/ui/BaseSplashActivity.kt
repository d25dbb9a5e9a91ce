package com.alvero.hcbase.ui

import android.app.Activity
import android.os.Bundle

import com.zalveno.base.account.AccountSession

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import startup.PrivacyChecker
import startup.SettingsHelper
import startup.StartupTasks

import settings.AppConfig

import analytics.AnalyticsHelper

import server.ServerUrls

import user.UserManager

/**
 * Shared splash logic: startup tasks, settings, analytics, login and privacy check.
 * Each app extends this and implements [navigateToMain] and [awaitInit].
 */
abstract class BaseSplashActivity : Activity() {

    /** Navigate to the app's main screen */
    protected abstract fun navigateToMain()

    /** Await the app's initialization tasks */
    abstract suspend fun awaitInit()

    override fun finish() {
        // Zero resources disable the exit animation.
        overridePendingTransition(0, 0)
        super.finish()
    }

    private fun postNavigate() {
        // Reached from the IO coroutine and from privacy callbacks, so navigation is moved to the
        // UI thread.
        runOnUiThread { navigateToMain() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on an IO thread, concurrently with the startup calls below on the main thread;
        // every branch ends by navigating.
        GlobalScope.launch(Dispatchers.IO) {
            awaitInit()

            if (UserManager.getInstance().isLoggedIn()) {
                postNavigate()
                return@launch
            }

            if (!AppConfig.getInstance().isPrivacyAccepted()) {
                postNavigate()
                return@launch
            }

            // Reached only when the user is not logged in and privacy is already accepted; any
            // outcome navigates.
            PrivacyChecker.checkPrivacy(this@BaseSplashActivity, object : PrivacyChecker.PrivacyCallback {
                override fun onAgreed() = postNavigate()
                override fun onDeclined() = postNavigate()
                override fun onClosed() = postNavigate()
            })
        }

        StartupTasks.start()
        restoreSettings()
        initAnalytics()
    }

    private fun restoreSettings() {
        // Read before syncSettings overwrites the stored version with the current one.
        val lastVersion = AppConfig.getInstance().getLastVersion()
        syncSettings(AccountSession.isFirstRun(), lastVersion)
        AppConfig.getInstance().setServerUrl(ServerUrls.getInstance().apiUrl())
        AppConfig.getInstance().setWsUrl(ServerUrls.getInstance().wsUrl())
    }

    private fun syncSettings(isFirstRun: Boolean, lastVersion: Int) {
        val settings = ServerUrls.getInstance().currentUrl()
        val currentVersion = SettingsHelper.resolveVersion(settings)
        // The session is cleared only on a first run whose stored version differs from the
        // resolved one.
        if (isFirstRun && lastVersion != currentVersion) {
            AccountSession.clear()
        }
        AppConfig.getInstance().setLastVersion(currentVersion)
    }

    private fun initAnalytics() {
        AnalyticsHelper.init(this)
    }
}
