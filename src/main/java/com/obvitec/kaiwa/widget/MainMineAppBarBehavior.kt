/*
 * Drives a pull-to-refresh stretch on an AppBarLayout, built on the standard
 * AppBarLayout.Behavior. While the bar is fully expanded, a downward touch drag accumulates
 * pullDistance, scales the icons, and grows the bar's bottom instead of scrolling. Releasing in
 * onStopNestedScroll settles everything back to scale 1 and either fires the RefreshListener or
 * hides the spinner. View references and baseBottom are re-read on every layout pass, so a drag
 * only stretches after the first layout. A fast fling switches the release from an animation to an
 * immediate reset.
 */
package com.obvitec.kaiwa.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alvero.hcbase.ui.BaseActivity
import app.res.DrawableRes
import app.ui.drawable.RotatingSpinnerDrawable
import app.util.ResourceUtils2
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max
import kotlin.math.min

class MainMineAppBarBehavior : AppBarLayout.Behavior {
    private var expandedIcon: ImageView? = null
    private var collapsedIcon: ImageView? = null
    private var contentLayout: LinearLayout? = null
    private var baseBottom = 0
    private var targetBottom = 0
    private var expandedIconHeight = 0
    private var currentScale = 0f
    private var minOffset = 0
    private var scaleAnimator: ValueAnimator? = null
    private var refreshIcon: ImageView? = null
    private var refreshDrawable: RotatingSpinnerDrawable? = null
    private var refreshListener: RefreshListener? = null
    private var expandCallback: (() -> Unit)? = null
    private var scrolling = false

    private var pullDistance: Float = 0f
    private val maxScaleBoost = 0.8f
    /**
     * Pull distance at which the stretch stops growing; maxScaleBoost is the extra scale reached
     * there.
     */
    private val pullThreshold = ResourceUtils2.dpToPx(300)

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Always accepts the nested scroll and marks a drag in progress, which selects the
        // animated settle in settleAppBar.
        scrolling = true
        return true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        settleAppBar(abl)
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        val handled = super.onLayoutChild(parent, abl, layoutDirection)
        bindViews(abl)
        expandCallback?.invoke()
        return handled
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Type 0 is a touch drag. A negative dy while the bar sits at or beyond its resting bottom
        // pulls further, and the scroll is not passed on to super.
        if (expandedIcon != null && child.bottom >= baseBottom && dy < 0 && type == 0) {
            applyPullScale(child, dy)
        } else if (expandedIcon != null && child.bottom > baseBottom && dy > 0 && type == 0) {
            // While still stretched, an upward drag is fully consumed so the content does not
            // scroll until the stretch is gone.
            consumed[1] = dy
            applyPullScale(child, dy)
        } else {
            // Ordinary collapse and expand scrolling is withheld while the settle animation runs,
            // so the two do not fight over the bar.
            val activeAnimator = scaleAnimator
            if (activeAnimator == null || !activeAnimator.isRunning) {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            }
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A downward fling of more than 100 clears the flag, so settleAppBar snaps back instead of
        // animating.
        if (velocityY > 100f) {
            scrolling = false
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    fun setMinOffset(m: Int) {
        minOffset = m
    }

    fun setRefreshListener(listener: RefreshListener) {
        refreshListener = listener
    }

    fun setExpandCallback(callback: (() -> Unit)?) {
        expandCallback = callback
    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        // Offsets are clamped so they never drop below minOffset. With minOffset -100, a request
        // for -150 becomes -100, which limits how far the bar collapses.
        return super.setTopAndBottomOffset(if (offset < minOffset) minOffset else offset)
    }

    private fun bindViews(layout: AppBarLayout) {
        layout.setClipChildren(false)
        // The resting height, taken after super has laid the bar out, is what every stretch grows
        // from and returns to.
        baseBottom = layout.height
        expandedIcon = layout.findViewById(DrawableRes.expandedIcon)
        collapsedIcon = layout.findViewById(DrawableRes.collapsedIcon)
        contentLayout = layout.findViewById(DrawableRes.contentLayout)
        val foundRefreshIcon: ImageView? = layout.findViewById(DrawableRes.refreshIcon)
        // The spinner drawable is built only on the first bind or when the found view is a
        // different instance, and the old spinner is stopped first.
        if (refreshDrawable == null || foundRefreshIcon !== refreshIcon) {
            refreshDrawable?.stop()
            refreshIcon = foundRefreshIcon
            refreshIcon?.setVisibility(View.INVISIBLE)
            val rotatingSpinnerDrawable = RotatingSpinnerDrawable()
            refreshDrawable = rotatingSpinnerDrawable
            refreshIcon?.setImageDrawable(rotatingSpinnerDrawable)
        }
        expandedIcon?.let {
            expandedIconHeight = it.height
        }
    }

    private fun settleAppBar(layout: AppBarLayout) {
        if (pullDistance > 0.0f) {
            val currentRefreshIcon = refreshIcon
            // A refresh fires only if the icon became visible during the pull and the pull reached
            // 115dp. Otherwise the spinner is stopped and hidden.
            if (currentRefreshIcon == null || currentRefreshIcon.getVisibility() != View.VISIBLE || pullDistance < ResourceUtils2.dpToPx(115)) {
                stopRefreshing()
            } else {
                setRefreshAnimating(true)
                refreshListener?.onRefresh()
            }

            pullDistance = 0.0f
            if (scrolling) {
                // The animation runs from the scale reached during the pull back to 1 over 220 ms.
                scaleAnimator = ValueAnimator.ofFloat(currentScale, 1.0f).setDuration(220L)
                scaleAnimator!!.addUpdateListener { animation ->
                    applyAnimatedScale(layout, animation)
                }
                scaleAnimator!!.start()
            } else {
                expandedIcon?.setScaleX(1.0f)
                expandedIcon?.setScaleY(1.0f)
                collapsedIcon?.setScaleX(1.0f)
                collapsedIcon?.setScaleY(1.0f)
                contentLayout?.setTranslationY(0.0f)
                layout.setBottom(baseBottom)
            }
        }
    }

    private fun applyAnimatedScale(layout: AppBarLayout, animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        expandedIcon?.setScaleX(animatedValue)
        expandedIcon?.setScaleY(animatedValue)
        collapsedIcon?.setScaleX(animatedValue)
        collapsedIcon?.setScaleY(animatedValue)
        // Interpolates the bottom from the stretched value back to baseBottom. At fraction 0.5
        // with targetBottom 540 and baseBottom 500, the bottom is 520.
        val bottom = (targetBottom - ((targetBottom - baseBottom) * animation.animatedFraction)).toInt()
        contentLayout?.setTranslationY((bottom - baseBottom).toFloat())
        layout.setBottom(bottom)
    }

    /**
     * Does nothing until bindViews has created the spinner drawable.
     */
    private fun setRefreshAnimating(refreshing: Boolean) {
        if (refreshDrawable == null) {
            return
        }

        if (refreshing) {
            refreshIcon?.setVisibility(View.VISIBLE)
            refreshDrawable?.start()
        } else {
            refreshIcon?.setVisibility(View.INVISIBLE)
            refreshDrawable?.stop()
        }
    }

    // Scales the icons with the accumulated pull distance and stretches the app bar to match.
    private fun applyPullScale(layout: AppBarLayout, dy: Int) {
        // Upward moves subtract from the distance, and it is capped at pullThreshold. Example:
        // three moves of dy -50 add up to 150px.
        pullDistance = min((pullDistance + (-dy.toFloat())).toDouble(), pullThreshold.toDouble()).toFloat()
        // Scale grows linearly from 1 to 1.8 at the threshold. Half the threshold gives 0.5 * 0.8
        // + 1 = 1.4, and the floor keeps it at 1 or more.
        currentScale = max(1.0f, (pullDistance / pullThreshold) * maxScaleBoost + 1.0f)
        expandedIcon?.setScaleX(currentScale)
        expandedIcon?.setScaleY(currentScale)
        collapsedIcon?.setScaleX(currentScale)
        collapsedIcon?.setScaleY(currentScale)
        // The icon shows from 55dp of pull, but settleAppBar requires 115dp before it fires a
        // refresh.
        if (pullDistance >= BaseActivity.dpToPx(layout.getContext(), 55f)) {
            refreshIcon?.setVisibility(View.VISIBLE)
        } else {
            refreshIcon?.setVisibility(View.INVISIBLE)
        }
        // expandedIconHeight / 2 is integer division. With a 200px icon at scale 1.4, the bottom
        // grows by 100 * 0.4 = 40px, and the content shifts down the same amount.
        targetBottom = (baseBottom + ((expandedIconHeight / 2) * (currentScale - 1.0f))).toInt()
        contentLayout?.setTranslationY((expandedIconHeight / 2) * (currentScale - 1.0f))
        layout.setBottom(targetBottom)
    }

    /**
     * settleAppBar also calls this when a pull falls short.
     */
    fun stopRefreshing() {
        setRefreshAnimating(false)
    }

    interface RefreshListener {
        fun onRefresh()
    }
}
