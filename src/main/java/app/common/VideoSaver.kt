/*
 * Copies a video file into the shared DCIM folder, under a subfolder named after the app, so it
 * shows in the gallery. saveVideo picks the route by SDK. Below Q, it asks for
 * WRITE_EXTERNAL_STORAGE through Dexter, and VideoPermissionListener copies the file with okio and
 * requests a media scan. On Q and later, it inserts a MediaStore row, streams the file into the
 * returned uri and updates the row. Each route shows a toast and passes success or failure to the
 * optional callback, except a denied permission, which only shows a message.
 */
package app.common

import account.support.ResourceIds
import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.image.ImageUtils2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.io.File
import java.nio.file.Files
import okio.buffer
import okio.sink
import okio.source

object VideoSaver {

    /**
     * Carries the save request until Dexter answers; the context is reused for the media scan and
     * for the denial message, and the callback may be null.
     */
    class VideoPermissionListener(
        private val path: String,
        private val callback: ((Boolean) -> Unit)?,
        private val context: Context
    ) : PermissionListener {

        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            try {
                // Save video to the public DCIM folder, in a subfolder named after the app
                val publicDCIMDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                )
                val sourceFile = File(path)
                val appDir = File(publicDCIMDir, AppUtils.getAppName())

                // The mkdirs result is not checked; if the folder still cannot be created, opening
                // the sink throws and the catch below reports failure.
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }

                // The copy keeps the source file name, so a file of that name already in the
                // folder is overwritten, because File.sink() opens without append.
                val targetFile = File(appDir, sourceFile.name)

                // Copy file to public directory
                sourceFile.source().buffer().use { source ->
                    targetFile.sink().buffer().use { sink ->
                        sink.writeAll(source)

                        // Notify MediaStore of the new file
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(targetFile.absolutePath),
                            arrayOf("video/*")
                        ) { _, _ -> }
                    }
                }

                ToastUtils.showShort(ResourceIds.res_video_saved)
                callback?.invoke(true)
            } catch (e: Exception) {
                // Any failure in resolving, copying or scanning ends here: stack trace, failure
                // toast, then callback(false).
                e.printStackTrace()
                ToastUtils.showShort(ResourceIds.res_video_saved_failure)
                callback?.invoke(false)
            }
        }

        /**
         * Denial only shows the permission message; the callback is never invoked on this path.
         */
        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            showMessage(context)
        }

        override fun onPermissionRationaleShouldBeShown(
            request: PermissionRequest?,
            token: PermissionToken?
        ) {
            // Continuing the token lets Dexter go on with the system request without showing a
            // custom rationale first.
            token?.continuePermissionRequest()
        }
    }

    /**
     * Writes the file into the MediaStore uri only when both the device and the app's target SDK
     * are Q or later; otherwise it returns without copying. use closes the stream after Files.copy
     * finishes.
     */
    private fun copyFileToUri(context: Context, resolver: ContentResolver, origin: File, uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q
        ) {
            val stream = resolver.openOutputStream(uri)
            stream.use { Files.copy(origin.toPath(), it) }
        }
    }

    private fun requestStoragePermissionAndSave(
        context: Context,
        path: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // context must be an Activity; any other Context makes this cast throw, and nothing on
        // this path catches it.
        Dexter.withActivity(context as Activity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(VideoPermissionListener(path, callback, context)).check()
    }

    private fun saveVideoToMediaStore(
        context: Context,
        path: String,
        callback: ((Boolean) -> Unit)?
    ) {
        try {
            val resolver = context.contentResolver
            val originFile = File(path)
            val contentValues = buildVideoValues(originFile)
            // insert returns the new row's uri, or null, which is reported as failure without
            // copying anything.
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                copyFileToUri(context, resolver, originFile, uri)
                // Clearing first makes the update write only IS_PENDING = 0, instead of resending
                // every column from buildVideoValues.
                contentValues.clear()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                ToastUtils.showShort(ResourceIds.res_video_saved)
                callback?.invoke(true)
            } else {
                ToastUtils.showShort(ResourceIds.res_video_saved_failure)
                callback?.invoke(false)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            ToastUtils.showShort(ResourceIds.res_video_saved_failure)
            callback?.invoke(false)
        }
    }

    /**
     * Example for /x/clip.mp4 on Q or later: RELATIVE_PATH is "DCIM/" plus the app name, and TITLE
     * and DISPLAY_NAME are "clip.mp4". MIME is video/mp4 whatever the extension, all three date
     * columns get the same millisecond timestamp, and SIZE comes from File.length().
     */
    private fun buildVideoValues(originFile: File): ContentValues {
        val time = System.currentTimeMillis()
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativePath =
                Environment.DIRECTORY_DCIM + File.separator + AppUtils.getAppName()
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }
        values.put(MediaStore.MediaColumns.TITLE, originFile.name)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, originFile.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        values.put(MediaStore.MediaColumns.DATE_TAKEN, time)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time)
        values.put(MediaStore.MediaColumns.DATE_ADDED, time)
        values.put(MediaStore.MediaColumns.SIZE, originFile.length())
        return values
    }

    private fun showMessage(context: Context, message: String = "") {
        // A blank message falls back to the permission string, formatted with the app name from
        // ImageUtils2.
        val messageToShow = if (message.isBlank()) {
            context.getString(ResourceIds.res_no_photo_permission, ImageUtils2.getAppName(context))
        } else {
            message
        }
        ToastUtils.showLong(messageToShow)
    }

    /**
     * Save video to gallery
     *
     * @param context context of activity
     * @param videoPath path of the video file to be saved
     * @param callback receives whether saving succeeded
     */
    fun saveVideo(context: Context, videoPath: String, callback: ((Boolean) -> Unit)?=null) {
        // Below Q, the legacy file path needs the runtime write permission and returns here; Q and
        // later go through MediaStore without requesting any permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestStoragePermissionAndSave(context, videoPath, callback)
            return
        }
        saveVideoToMediaStore(context, videoPath, callback)
    }
}
