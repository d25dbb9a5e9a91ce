package cache

import app.base.CoreApplication
import java.io.File

/** The app's cache folder. */
object CacheManager {
    val cacheDir: File
        get() = CoreApplication.getContext().cacheDir
}
