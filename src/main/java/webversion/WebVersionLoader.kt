package webversion

import android.content.Context
import java.io.File

/**
 * The hybrid pages' version list (WebVersionConfigEntity JSON) for MojiWebView's remote loading:
 * the copy saved in the app's files ("web_version.json"), else the one shipped in the assets, else "".
 */
object WebVersionLoader {
    const val FILE_NAME = "web_version.json"

    fun loadVersionJson(context: Context): String {
        val saved = File(context.filesDir, FILE_NAME)
        if (saved.isFile) return saved.readText()
        return try {
            context.assets.open(FILE_NAME).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            ""
        }
    }
}
