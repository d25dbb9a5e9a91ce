package app.share

/** Holds the handler of the share in progress, from the sheet to the image/video share screens. */
object ShareHandlerFactory {
    @JvmStatic
    var handler: ShareHandler? = null

    @JvmStatic
    fun getOrNull(): ShareHandler? = handler
}
