package data

/**
 * One value handed from a view model to a screen. getContentIfNotHandled gives it once (for
 * one-time events); peekData and getData always give it.
 */
open class Resource<T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekData(): T = content

    fun getData(): T = content
}
