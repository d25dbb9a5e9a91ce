package app.account

import android.net.Uri
import app.config.AppConfig
import com.blankj.utilcode.util.AppUtils

/**
 * Server type to URL (the URLs written in BaseApplication): 1 debug, 3 test, any other type
 * (2, -1 for the default) release. getEnvCode maps a server URL back to its type.
 */
object ApiUrls {
    private const val RELEASE_URL = "https://api.obvitec.com/app/mojikaiwa"
    private const val DEBUG_URL = "https://debugapi.obvitec.com/app/mojikaiwa"
    private const val TEST_URL = "https://debugten.obvitec.com/app/mojikaiwa"

    @JvmStatic
    fun getServerUrl(type: Int): String = when (type) {
        1 -> DEBUG_URL
        3 -> TEST_URL
        else -> RELEASE_URL
    }

    @JvmStatic
    fun getApiUrl(type: Int): String = getServerUrl(type)

    /** An empty or unknown URL counts as release (2). */
    @JvmStatic
    fun getEnvCode(url: String?): Int = when {
        url.isNullOrEmpty() -> 2
        url.startsWith(DEBUG_URL) -> 1
        url.startsWith(TEST_URL) -> 3
        else -> 2
    }

    /** Adds the app's id and version to a page URL; an empty URL is returned as given. */
    @JvmStatic
    fun appendQueryParams(url: String?): String? {
        if (url.isNullOrEmpty()) return url
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("appId", AppUtils.getAppPackageName())
            .appendQueryParameter("version", AppConfig.getInstance().versionName)
            .build().toString()
    }

    /** The web views' user-agent suffix: "mojiapp/<package>/<version>" (MojiWebView cuts an old one at "mojiapp"). */
    fun getUserAgent(): String = "mojiapp/${AppUtils.getAppPackageName()}/${AppConfig.getInstance().versionName}"
}
