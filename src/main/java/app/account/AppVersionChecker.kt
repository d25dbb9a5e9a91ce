/*
 * Keeps the latest app version details and decides when to show an update dialog. fetchVersionInfo
 * refreshes cachedVersion from VersionRepository, unless forced, only when 12 hours have passed or
 * the stored copy is unusable. Otherwise it reuses the copy kept in NormalSettings. hasNewVersion
 * compares that version with the installed versionCode. tryCheckUpdate adds a 5-day limit on
 * showing the dialog and stores the show time. Whenever no dialog is shown, the callback gets
 * onUpdateCancelled.
 */
package app.account

import android.content.Context
import app.config.AppConfig
import app.data.VersionRepository
import app.dialog2.VersionDialog
import app.prefs.NormalSettings
import com.alvero.hcbase.entities.VersionDetailsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AppVersionChecker {
    /**
     * Details used for the dialog. While this is null, hasNewVersion treats the latest code as 0.
     */
    private var cachedVersion: VersionDetailsEntity? = null

    private val requestLock = VersionRepository()
    /**
     * In-memory copy of the last network check time; 0 means it has not yet been loaded from
     * NormalSettings.
     */
    private var lastCheckTime = 0L

    // 版本列表刷新间隔：12小时
    private val checkIntervalMillis = 12.toDuration(DurationUnit.HOURS).inWholeMilliseconds

    // 版本弹框显示间隔：5天
    private val showIntervalMillis = 5.toDuration(DurationUnit.DAYS).inWholeMilliseconds

    interface UpdateDialogCallback {
        fun onUpdateConfirmed()

        fun onUpdateLater()

        fun onUpdateCancelled()
    }

    /**
     * 异步检查版本列表（是否需要刷新版本列表）
     *
     * 请求流程：
     * 1. 如果距离上次检查不超过12小时，且缓存有效，直接返回
     * 2. 否则请求最新版本列表，并更新缓存
     *
     * @param forceRefresh 是否强制刷新版本列表
     */
    suspend fun fetchVersionInfo(
        forceRefresh: Boolean = false
    ) {
        // If the stored time is also 0, now minus 0 exceeds 12 hours, so a network request is
        // made.
        if (lastCheckTime == 0L ) {
            lastCheckTime = NormalSettings.getInstance().versionListLastUpdateTime
        }

        val now = System.currentTimeMillis()

        // A cached versionCode of 0 or less counts as no cache and forces a request even inside
        // the interval. Example: a check 3 hours ago with cached code 120 returns that copy, while
        // a check 13 hours ago requests again.
        val cachedLatestVersion = NormalSettings.getInstance().getLatestVersionDetail()

        // 1. 如果距离上次检查不超过12小时，且缓存有效，直接返回
        if (!forceRefresh &&
            ((now - lastCheckTime) <= checkIntervalMillis) &&
            cachedLatestVersion.versionCode > 0
        ) {
            cachedVersion = cachedLatestVersion
            return
        }

        // 2. 否则请求最新版本列表
        val result = requestLock.fetchVersionDetails()
        // The check time is saved before the result is examined, so a failed request still delays
        // the next unforced request by 12 hours.
        lastCheckTime = now
        NormalSettings.getInstance().versionListLastUpdateTime = lastCheckTime
        // On failure or a null result, cachedVersion keeps its previous value, which may still be
        // null.
        if (result.isSuccess) {
            val latest = result.result
            if (latest != null) {
                cachedVersion = latest
                // 更新本地缓存
                NormalSettings.getInstance().setLatestVersionDetail(latest)
            }
        }
    }

    /**
     * 检查是否有新版本
     * @return true表示有新版本，false表示没有
     */
    suspend fun hasNewVersion(): Boolean {
        fetchVersionInfo()
        val latest = cachedVersion?.versionCode ?: 0
        // Example: cached code 105 against installed 104 returns true; with no cache, 0 is
        // compared and false is returned.
        return latest > AppConfig.instance.versionCode
    }

    /**
     * 尝试检查更新并显示更新弹框，如果符合以下条件：
     * 1. 有新版本
     * 2. 距离上次显示更新弹框的时间不少于5天
     *
     * 注意：
     * - 这里的“检查更新”只控制弹框显示频率，和版本列表的网络刷新独立。
     * - 版本列表始终由12小时限制的请求流程维护。
     */
    suspend fun tryCheckUpdate(context: Context, dialogCallback: UpdateDialogCallback?): Boolean {
        // 先同步并确认是否有新版本
        if (!hasNewVersion()) {
            dialogCallback?.onUpdateCancelled()
            return false
        }

        val now = System.currentTimeMillis()
        // 距离上次“显示更新弹框”的时间
        val last = NormalSettings.getInstance().getNewVersionDialogLastUpdateTime()
        // Example: a dialog shown 3 days ago is under 5 days, so this returns false; a stored time
        // of 0 always passes.
        if (now - last < showIntervalMillis) {
            dialogCallback?.onUpdateCancelled()
            return false
        }

        // checkUpdate calls hasNewVersion again, so fetchVersionInfo runs twice here; the second
        // run normally reuses the cache set moments before.
        val ret = checkUpdate(context, dialogCallback)
        // The show time is stored only when checkUpdate returned true.
        if (ret) {
            // 记录本次弹出时间
            NormalSettings.getInstance().setNewVersionDialogLastUpdateTime(now)
        } else {
            dialogCallback?.onUpdateCancelled()
        }

        return ret
    }

    /**
     * 显示更新弹框（如果版本满足条件），仅按版本返回是否应该显示。
     */
    private suspend fun showUpdateDialogIfNeeded(
        context: Context,
        dialogCallback: UpdateDialogCallback?
    ): Boolean {
        // 先同步并确认是否有新版本
        if (!hasNewVersion()) {
            dialogCallback?.onUpdateCancelled()
            return false
        }

        // 在主线程中显示更新弹框
        withContext(Dispatchers.Main) {
            val versionName = cachedVersion?.versionName ?: ""
            val content = cachedVersion?.details ?: ""

            VersionDialog(context, versionName, content, dialogCallback).show()
        }
        // true means the dialog was shown, not what the user chose.
        return true
    }

    /**
     * 行为等同于显示更新弹框。
     */
    suspend fun checkUpdate(
        context: Context,
        dialogCallback: UpdateDialogCallback? = null
    ): Boolean {
        return showUpdateDialogIfNeeded(context, dialogCallback)
    }
}
