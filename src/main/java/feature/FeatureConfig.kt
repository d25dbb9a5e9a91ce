package feature

import app.base.CoreApplication

/** Build features that depend on the device. */
object FeatureConfig {
    /** A pad is a screen whose shorter side is at least 600dp. */
    @JvmStatic
    fun isPadFunction(): Boolean =
        CoreApplication.getContext().resources.configuration.smallestScreenWidthDp >= 600
}
