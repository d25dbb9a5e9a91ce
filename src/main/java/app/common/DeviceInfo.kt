/*
 * Builds a plain-text report of app settings, device build properties, the current time and memory
 * figures, and sends it as the body of a feedback email. sendFeedback passes through to sendEmail
 * with its defaults. sendEmail resolves the recipient, copies the bare address to the clipboard,
 * then launches a mailto SENDTO intent; failures of that launch are only logged.
 */
package app.common

import account.support.ResourceIds
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.format.Formatter
import app.account.RemoteConfig
import app.config.AppConfig
import app.util.ActivityTransitionUtils
import com.blankj.utilcode.util.LogUtils
import com.alvero.hcbase.utils.MojiClipboardUtils
import java.util.Date

object DeviceInfo {

    /**
     * Render the device report
     */
    @JvmStatic
    fun buildDeviceReport(context: Context): String {
        // The report has one "Key: value" line per field, with the date formatted at call time and
        // the memory block appended last; an empty memory string leaves only blank lines there.
        return """
            AppName: ${AppConfig.instance.appDisplayName}
            ApplicationId: ${AppConfig.instance.appId}
            Channel Code: ${AppConfig.instance.channelCode}
            Manufacturer: ${Build.MANUFACTURER}
            Model: ${Build.MODEL}
            Release: ${Build.VERSION.RELEASE}
            SDK_INT: ${Build.VERSION.SDK_INT}
            SDK: ${Build.VERSION.SDK}
            SUPPORTED_ABIS: ${Build.SUPPORTED_ABIS.contentToString()}
            VersionCode: ${AppConfig.instance.versionCode}
            VersionName: ${AppConfig.instance.versionName}
            DATE: ${DateFormats.dashDateTimeMinute.format(Date())}
            ${getMemoryInfo(context)}
            
            
        """.trimIndent()
    }

    /**
     * Memory summary of the device, or an empty string if the activity service is unavailable
     */
    @JvmStatic
    fun getMemoryInfo(context: Context): String {
        val mi = ActivityManager.MemoryInfo()
        val activityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // getMemoryInfo fills mi in place, so the let block reads mi rather than its own receiver,
        // and it runs whenever the service was found. formatFileSize turns the byte counts into
        // readable units.
        return activityManager?.getMemoryInfo(mi)?.let {
            """
                avail_mem: ${Formatter.formatFileSize(context, mi.availMem)}
                total_mem: ${Formatter.formatFileSize(context, mi.totalMem)}
                low_mem: ${mi.lowMemory}
            """.trimIndent()
        } ?: ""
    }

    /**
     * Send an feedback to developer
     */
    @JvmStatic
    fun sendFeedback(activity: Activity) =
        sendEmail(activity)

    @JvmStatic
    @JvmOverloads
    fun sendEmail(
        activity: Activity,
        email: String = "",
        subject: String = activity.getString(ResourceIds.mjplus_feedback),
    ) {
        // A blank or whitespace-only email falls back to the remote-config customer service
        // address, e.g. "" becomes "mailto:" followed by that address.
        val customerService =
            "mailto:${if (email.isBlank()) RemoteConfig.getInstance().customerServiceMail else email}"
        MojiClipboardUtils.copyText(customerService.removePrefix("mailto:"))
        val i = Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse(customerService))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, buildDeviceReport(activity))
        // Any exception from starting the activity is logged by message and swallowed, so callers
        // get no failure signal. The clipboard copy has already happened by this point.
        try {
            ActivityTransitionUtils.startActivityCompat(activity, i)
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }
}
