package nightmode

/** Whether bright mode (screen kept on) is on for this run; set by the settings switch. */
object NightModeHelper {
    var isEnabled: Boolean = false
}
