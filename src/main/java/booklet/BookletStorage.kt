package booklet

import app.base.CoreApplication
import java.io.File

/** Where the booklets keep their files on disk. */
object BookletStorage {
    val rootPath: String
        get() = CoreApplication.getContext().filesDir.absolutePath

    /** Deletes the file or the folder with everything in it. */
    fun clear(file: File) {
        file.deleteRecursively()
    }
}
