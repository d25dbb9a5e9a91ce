package com.obvitec.kaiwa.ui

import app.about.AboutAdapter
import account.support.ResourceIds
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BoolRes
import app.base.ColorRes
import com.alvero.hcbase.databinding.ActivityAboutBinding
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.utils.MojiClipboardUtils
import com.alvero.hcbase.widget.MojiToolbar
import app.common.DateFormats
// OFF-PATH(share): import app.common.ShareUtils
import app.config.AppConfig
import app.res.StringRes
import app.ui.ColorUtilsKt
import app.ui.ViewBindingKt
import app.util.ResourceUtils2
import java.util.Date

class AboutActivity : BaseActivity() {

    companion object {
        private const val PADDING = 8
    }

    val binding by ViewBindingKt.viewBinding(this, ActivityAboutBinding::inflate, false, true)

    val toolbar by lazy {
        MojiToolbar(baseContext).also {
            val height = it.resources.getDimensionPixelSize(ColorRes.toolbarHeight)
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Index 0 places the toolbar above every child already in the inflated layout.
        binding.root.addView(toolbar, 0)

        initMojiToolbar(toolbar)

        setupRecyclerView()

        setupDescription()
    }

    private fun setupRecyclerView() {
        // Only the first RecyclerView child is configured; if there is none, no adapter is
        // attached.
        binding.root.children
            .firstOrNull { it is RecyclerView }
            ?.let { it as? RecyclerView }
            ?.also { rv ->
                rv.layoutManager = LinearLayoutManager(this)
                // Only the horizontal padding is replaced with 8dp; the top and bottom keep their
                // layout values.
                rv.setPadding(
                    ResourceUtils2.dpToPx(PADDING),
                    rv.paddingTop,
                    ResourceUtils2.dpToPx(PADDING),
                    rv.paddingBottom,
                )
                val adapter = AboutAdapter().also { it.loadItems() }
                rv.adapter = adapter
            }
    }

    override fun isImmerseBarEnable() = true

    override fun initMojiToolbar(toolbar: MojiToolbar?) {
        super.initMojiToolbar(toolbar)
    }

    private fun setupDescription() {
        val name = getString(ResourceIds.about_page_title)
        val feedback = getString(ResourceIds.about_page_feedback)
        // Without a movement method the clickable spans never receive taps.
        binding.tvDescription.movementMethod = LinkMovementMethod()
        binding.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val ssb = SpannableStringBuilder()

        val sizeSpan = AbsoluteSizeSpan(ResourceUtils2.dpToPx(14))

        // The builder is still empty here, so start is 0.
        val start = ssb.length
        val openWeb = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // OFF-PATH(share): ShareUtils.openUrl(this@AboutActivity, AppConfig.instance.storageDir)
            }

            // Only the color is set and super is not called, so the link is drawn without the
            // default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#ff418EF4")
            }
        }
        ssb.append("《").append(name).append("》")
        // The span covers the brackets as well as the name, so they are clickable too.
        ssb.setSpan(openWeb, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val lineColorSpan = ForegroundColorSpan(ColorUtilsKt.getColor2(BoolRes.sub_text_color, this@AboutActivity))
        val lineSpanIndex = ssb.length
        ssb.append(" | ")
        ssb.setSpan(lineColorSpan, lineSpanIndex, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val feedbackStart = ssb.length
        val feedbackGo = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // OFF-PATH(share): ShareUtils.openUrl(this@AboutActivity, AppConfig.instance.feedbackUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#ff418EF4")
            }
        }
        ssb.append("《").append(feedback).append("》")
        ssb.setSpan(feedbackGo, feedbackStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append("\n")
        ssb.append("\n")

        val beianClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // copies the ICP record text, then opens the record lookup site
                MojiClipboardUtils.copyText(getString(StringRes.icp_record))
                // OFF-PATH(share): ShareUtils.openUrl(this@AboutActivity, "https://beian.miit.gov.cn/#/home")
            }

            override fun updateDrawState(ds: TextPaint) {
                val themeColor = ColorUtilsKt.getColor2(BoolRes.sub_text_color, this@AboutActivity)
                ds.color = themeColor
            }
        }

        val beianStart = ssb.length
        ssb.append(getString(StringRes.icp_record))
        ssb.setSpan(beianClick, beianStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The size span starts at the first link, so both links, the separator and the record text
        // render at 14dp, while the year tip after it stays at the 12sp base size.
        ssb.setSpan(sizeSpan, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val tipColorSpan = ForegroundColorSpan(ColorUtilsKt.getColor2(BoolRes.sub_text_color, this@AboutActivity))
        val tipSpanIndex = ssb.length
        // The format string receives the current year from DateFormats.year.
        ssb.append("\n").append("\n").append(getString(StringRes.date_tip_format).format(DateFormats.year.format(Date())))
        ssb.setSpan(tipColorSpan, tipSpanIndex, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString takes an immutable copy, so later edits to ssb do not reach the view.
        binding.tvDescription.setText(SpannedString(ssb))
    }
}
