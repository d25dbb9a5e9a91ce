/*
 * Broadcasts keep-screen-on changes to the registered listeners in registration order. A listener
 * added twice is called only once.
 */
package screen

/** Listeners told when the keep-screen-on setting changes. */
object ScreenKeepOnManager {
    private val listeners = LinkedHashSet<Listener>()

    interface Listener {
        fun onScreenKeepOnChange(keepOn: Boolean)
    }

    fun register(listener: Listener) {
        listeners.add(listener)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Listeners must not register or unregister from inside this loop.
     */
    fun notifyChange(keepOn: Boolean) {
        listeners.forEach { it.onScreenKeepOnChange(keepOn) }
    }
}
