/*
 * Shows a stack of setting levels in a bottom sheet, with one ViewPager2 page per level. Each page
 * is an empty container fragment that a content fragment is put into later. Subclasses give the
 * level count and the root content, which is shown in page 0 once the view has laid out.
 * showContentFragment fills deeper levels by index. The back key slides the pager one page left
 * with a fake-drag animation while the sheet height moves between the two levels' content heights,
 * and it dismisses the sheet on the first page.
 */
package com.alvero.hcbase.widget.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common.ColorUtils2
import app.config.ThemeManager
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.FragmentMultiLevelSettingBinding
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import kotlin.jvm.internal.Ref

abstract class MultiLevelSettingBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {}

    /**
     * Used both as the adapter's item count and as the offscreen limit, so every level page is
     * kept and its container can be found by tag.
     */
    abstract fun getLevelCount(): Int

    protected lateinit var binding: FragmentMultiLevelSettingBinding

    abstract fun createRootContent(): MultiLevelSettingContentFragment

    /**
     * Length in milliseconds of the back animation between levels.
     */
    open fun getAnimationDuration(): Long = 500L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMultiLevelSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Handling back only on ACTION_UP makes one press step back one level; the matching
        // ACTION_DOWN returns false and is passed on.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    navigateBackOrDismiss()
                    true // 表示消费事件
                } else {
                    false // 未处理事件，继续传递
                }
            }
        }
    }

    // 统一处理返回或关闭逻辑
    open fun navigateBackOrDismiss() {
        // For example, on page 2 back moves to page 1, and only on page 0 does the sheet close.
        if (getPager().currentItem > 0) {
            goToPreviousItem()
        } else {
            dismissAllowingStateLoss()
        }
    }


    override fun onStart() {
        super.onStart()
        // Dragging is turned off on the Material sheet view, so the user cannot drag the sheet
        // while its height is set from code.
        dialog?.let { dialog ->
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setBackgroundColor(
            if (ThemeManager.instance.isDarkMode()) {
                ColorUtils2.parseColor("#0e0e11")
            } else {
                ColorUtils2.parseColor("#f8f8f8")
            }
        )

        getPager().apply {
            // The adapter belongs to this fragment, so its pages live in this fragment's child
            // fragment manager, where findContainerFragment looks.
            adapter = object : FragmentStateAdapter(this@MultiLevelSettingBottomSheetDialogFragment) {
                override fun getItemCount(): Int = getLevelCount()

                override fun createFragment(position: Int): Fragment = MultiLevelSettingContainerFragment()
            }
            // Swiping is off, so pages change only through the fake drag in
            // setCurrentItemWithCustomAnimation.
            isUserInputEnabled = false
            // ViewPager2 rejects limits below 1 other than its default, so a level count of zero
            // throws here.
            offscreenPageLimit = getLevelCount()
        }

        // Posting waits until the pager has created page 0's container; run earlier,
        // findContainerFragment(0) would return null and the root content would never be shown.
        binding.root.post {
            showContentFragment(0, createRootContent())
        }
    }

    class MultiLevelSettingContainerFragment : BaseCompatFragment() {
        /**
         * A new id is made for each instance, so every page's container has its own id for
         * fragment transactions.
         */
        private val containerId = View.generateViewId()

        fun getContainerId(): Int = containerId

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Returns no view when the fragment has no context.
            return context?.let {
                FragmentContainerView(it).apply {
                    // The height wraps its content, so each page is as tall as the content
                    // fragment inside it.
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    id = containerId
                }
            }
        }
    }

    /**
     * Expects currentItem > 0; navigateBackOrDismiss calls it only in that case.
     */
    fun goToPreviousItem() {
        val currentIndex = getPager().currentItem
        val currentFragment = findContentFragment(currentIndex)
        // The sheet's height moves from this level's content to the previous one's; zero is used
        // when no content fragment is found at that level.
        val currentHeight = currentFragment?.view?.height ?: 0
        val previousFragment = findContentFragment(currentIndex - 1)
        val previousHeight = previousFragment?.view?.height ?: 0
        getPager().setCurrentItemWithCustomAnimation(
            currentIndex - 1,
            currentHeight,
            previousHeight,
            getAnimationDuration()
        )
    }

    /**
     * Does nothing when the container for index does not exist yet. The replace puts one content
     * fragment in each level and removes the old one, and the commit runs asynchronously.
     */
    fun showContentFragment(index: Int, fragment: MultiLevelSettingContentFragment) {
        findContainerFragment(index)?.let { containerFragment ->
            containerFragment.childFragmentManager?.let { fm ->
                fm.beginTransaction().apply {
                    replace(containerFragment.getContainerId(), fragment, fragment.getFragmentTag())
                    commitAllowingStateLoss()
                }
            }
        }
    }

    protected fun getPager(): ViewPager2 {
        return binding.vp2MultiLevelSettingContainer
    }

    fun findContainerFragment(index: Int): MultiLevelSettingContainerFragment? {
        // Pages live in this dialog's child fragment manager; FragmentStateAdapter tags
        // its pages "f" plus the item id, which equals the position here.
        return childFragmentManager.findFragmentByTag("f${index}") as? MultiLevelSettingContainerFragment
    }

    /**
     * Returns the first content fragment in that level's container, or null when the container or
     * its content is missing.
     */
    fun findContentFragment(index: Int): MultiLevelSettingContentFragment? {
        findContainerFragment(index)?.let { container ->
            val fm = container.childFragmentManager
            return fm.fragments.find { it is MultiLevelSettingContentFragment } as? MultiLevelSettingContentFragment
        }
        return null
    }

    abstract class MultiLevelSettingContentFragment : BaseCompatFragment() {
        private var viewCreatedCallback: (() -> Unit)? = null

        abstract fun getContainerId(): Int

        abstract fun getFragmentTag(): String

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            viewCreatedCallback?.invoke()
        }
    }

    /**
     * Holds the pager in a fake drag for the whole animation. Animator also calls onAnimationEnd
     * after a cancel, so the drag still ends.
     */
    private class PagerAnimatorListener(
        private val pager: ViewPager2
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            pager.beginFakeDrag()
        }

        override fun onAnimationEnd(animator: Animator) {
            pager.endFakeDrag()
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Declared inside the dialog fragment so it can read dialog and call setPeekHeight.
     */
    fun ViewPager2.setCurrentItemWithCustomAnimation(
        targetPosition: Int,
        fromHeight: Int,
        targetHeight: Int,
        duration: Long = 500L,
        pagerWidth: Int = width
    ) {
        // For example, a width of 1080 and a move from page 2 to 1 gives -1080, and the animator
        // runs from 0 to -1080.
        val pxToDrag: Int = pagerWidth * (targetPosition - currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        val previousValue = Ref.IntRef()
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // Only the change since the last frame is dragged. For example, from -300 to -420 the
            // step is -120, and negating it gives a drag of +120 toward the earlier page.
            val currentPxToDrag = (currentValue - previousValue.element).toFloat()
            fakeDragBy(-currentPxToDrag)
            try {
                // Once the dialog is gone, this frame's drag is still applied but the height is
                // not updated.
                if (dialog == null) {
                    return@addUpdateListener
                }
                previousValue.element = currentValue
                // 计算当前 peekHeight
                val fraction = currentValue.toFloat() / pxToDrag
                // For example, at -540 of -1080 the fraction is 0.5, so a move from 600 to 400
                // gives 500.
                val currentHeight = (fromHeight + (targetHeight - fromHeight) * fraction).toInt()
                setPeekHeight(currentHeight)
            } catch (e: Exception) {
                // Errors in the height update are only logged, so the animation keeps running.
                LogUtils.e(e.message)
            }
        }
        animator.addListener(PagerAnimatorListener(this))
        // Easing in and out makes the page slide and the height change start and end slowly
        // together.
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.start()
    }
}
