package app.base

import app.cloud.Config

/** Build-wide switches read outside the request core: debug follows the request core's setting. */
object BaseConfig {
    @JvmStatic
    val isDebug: Boolean
        get() = Config.isDebug
}
