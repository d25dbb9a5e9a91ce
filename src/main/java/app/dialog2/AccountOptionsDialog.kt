/*
 * Shows a dialog of account options whose rows are shown or hidden from app configuration and
 * whose colors follow the current dark or light mode. initContent inflates the layout, lifts the
 * content above the navigation bar, decides row visibility, applies colors and wires each row to a
 * click handler. Every row handler except close builds a ThirdAuthItem with
 * ThirdAuthConfig.createAuthItem, hands it to the caller's onItemClick and then dismisses, so the
 * callback runs while the dialog is still showing.
 */
package app.dialog2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BoolRes
import app.base.DimenRes
import app.base.DrawableRes
import app.base.LayoutRes
import app.common.NavigationBarUtils
import app.config.AppConfig
import app.config.ThemeManager
import app.share3.ThirdAuthConfig
import app.util.ImageUtils2
import com.blankj.utilcode.util.MetaDataUtils
import com.alvero.hcbase.entities.ThirdAuthItem

/**
 * onItemClick is called at most once per row click, just before dismiss; the close button never
 * calls it.
 */
class AccountOptionsDialog(context: Context,
                           private val onItemClick: (ThirdAuthItem) -> Unit) : BaseDialog(context) {
    /**
     * Readable by callers; looked up in the content view, because initContent runs inside
     * BaseDialog's constructor, before this class's field initializers would run.
     */
    val optionView: View? get() = findViewById(DrawableRes.option_container)
    /**
     * Resolved through findViewById on every access, so it yields null when the layout has no
     * Facebook row; all uses below go through safe calls.
     */
    private val facebookView: View? get() = findViewById(DrawableRes.facebook_container)
    override fun initContent() {
        setContentView(LayoutRes.dialog_account_options)
        val content = findViewById<ConstraintLayout>(DrawableRes.content_layout)
        val txt_title = findViewById<TextView>(DrawableRes.tv_title)
        val btnClose = findViewById<ImageView>(DrawableRes.iv_close)
        val email_container = findViewById<RelativeLayout>(DrawableRes.email_container)
        val txt_email = findViewById<TextView>(DrawableRes.tv_email)
        val qq_container = findViewById<RelativeLayout>(DrawableRes.qq_container)
        val txt_qq = findViewById<TextView>(DrawableRes.tv_qq)
        val txt_facebook = findViewById<TextView>(DrawableRes.tv_facebook)
        val txt_option = findViewById<TextView>(DrawableRes.tv_option)
        val navigationBarHeight: Int = NavigationBarUtils.getNavigationBarHeightCompat(context)
        // The cast requires the content layout's parent to be a FrameLayout; any other parent type
        // throws ClassCastException here.
        val lp = content.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(0, 0, 0, navigationBarHeight)
        val facebookId: String? = MetaDataUtils.getMetaDataInApp("com.facebook.sdk.ApplicationId")
        // Since && binds tighter than ||, the Facebook row hides when an update is required while
        // FORCE_DEBUG is true, or when the app metadata has no Facebook application id; nothing
        // here ever makes it visible again.
        if (AppConfig.getInstance().isUpdateRequired && AppConfig.FORCE_DEBUG == true || ImageUtils2.isEmptyOrNull(
                facebookId)) {
            facebookView?.setVisibility(View.GONE)
        }
        // The email row is shown only when a non-empty base URL is configured.
        email_container.visibility = if (AppConfig.getInstance().getBaseUrl().isNullOrEmpty()) View.GONE else View.VISIBLE
        // The option row is shown only when a non-empty app title is configured.
        optionView?.visibility = if(AppConfig.getInstance().appTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        content.setBackgroundResource(if (ThemeManager.instance.isDarkMode) DimenRes.bg_dialog_dark else DimenRes.bg_dialog_light)
        txt_title.setTextColor(if (ThemeManager.instance.isDarkMode) context.resources.getColor(BoolRes.text_color_dark) else context.resources.getColor(BoolRes.text_color_light))
        txt_email.setTextColor(getTextColor())
        txt_qq.setTextColor(getTextColor())
        txt_facebook.setTextColor(getTextColor())
        txt_option.setTextColor(getTextColor())
        btnClose.setOnClickListener() { onCloseClicked(it) }
        email_container.setOnClickListener() { onSecondActionClicked(it) }
        qq_container.setOnClickListener() { onCancelActionClicked(it) }
        facebookView?.setOnClickListener() { onThirdActionClicked(it) }
        optionView?.setOnClickListener() { onFourthActionClicked(it) }
    }

    /**
     * Reads the dark-mode flag on each call, giving the same color choice as the title; used for
     * every row label.
     */
    private fun getTextColor(): Int {
        return if (ThemeManager.instance.isDarkMode) context.resources.getColor(BoolRes.text_color_dark) else context.resources.getColor(
            BoolRes.text_color_light)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Each row passes its own code to createAuthItem: 2 for the email row here, -1 for the qq row,
     * 3 for Facebook and 4 for the option row.
     */
    private fun onSecondActionClicked(view: View) {
        onItemClick.invoke(ThirdAuthConfig.createAuthItem(2))
        dismiss()
    }

    private fun onCancelActionClicked(view: View) {
        onItemClick.invoke(ThirdAuthConfig.createAuthItem(-1))
        dismiss()
    }

    //facebook
    private fun onThirdActionClicked(view: View) {
        onItemClick.invoke(ThirdAuthConfig.createAuthItem(3))
        dismiss()
    }

    private fun onFourthActionClicked(view: View) {
        onItemClick.invoke(ThirdAuthConfig.createAuthItem(4))
        dismiss()
    }
}
