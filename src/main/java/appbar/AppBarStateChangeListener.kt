/*
 * Turns AppBarLayout offset callbacks into three states: offset 0 is EXPANDED, an offset whose
 * size reaches totalScrollRange is COLLAPSED, and anything else is IDLE.
 */
package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports every offset change, and the app bar's state (expanded, collapsed or between) each time it
 * changes.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    private var currentState = State.IDLE

    open fun onOffsetChanged(appBarLayout: AppBarLayout?) {}

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        onOffsetChanged(appBarLayout)
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // Example: with a totalScrollRange of 300, an offset of -300 gives COLLAPSED and -120
            // gives IDLE.
            appBarLayout != null && abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        // currentState starts as IDLE, so the first callback for a partly scrolled bar reports no
        // change.
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
}
