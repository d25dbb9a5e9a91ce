/*
 * Shows the account-cancellation screen: a terms notice with a link, an agreement checkbox that
 * gates the confirm button, and a confirmation dialog whose positive button is handed to a
 * countdown timer. Confirming calls AccountAuthApi.unbindAccount in the lifecycle scope, and a
 * true result logs out through AccountManager and notifies AccountSupport. The activity registers
 * itself as an AccountManager login listener in onCreate and removes itself in onDestroy. A logout
 * callback closes the screen, and loadTheme swaps colours, icons and agreement text between dark
 * and light variants.
 */
package com.zalveno.accountui.ui

import account.support.AccountSupport
import account.support.ResourceIds
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.auth.AccountAuthApi
import app.base.BoolRes
import app.base.DimenRes
import app.binding.CancelAccountBinding
import app.config.AppConfig
import app.config.ThemeManager
import app.dialog.CodeCountDownTimer
import app.dialog2.DialogBuilder
import app.share3.ThirdAuthConfig
import app.theme.LoginTheme
import com.blankj.utilcode.util.AppUtils
import com.zalveno.base.account.AccountManager
import com.alvero.hcbase.ui.BaseActivity
import kotlinx.coroutines.launch

class CancelAccountActivity : BaseActivity(), AccountManager.AccountLoginListener {
    private lateinit var binding: CancelAccountBinding
    /**
     * Holds the timer of the latest dialog so both dialog buttons can stop it; null until the
     * dialog is first shown.
     */
    private var countDownTimer: CodeCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CancelAccountBinding.inflate(layoutInflater)
        setDefaultContentView(binding.root, true)

        // 服务条款
        val url = AppConfig.getInstance().termsOfUseUrl
        val text = getString(ResourceIds.termsOfUseLink).format(AppUtils.getAppName())
        // The link label, with the app name filled in, becomes an HTML link to the terms URL and
        // is then inserted into the clause string.
        val clauseText = ThirdAuthConfig.formatLinkHtml(url, text)
        val deleteClauseText = getString(
            ResourceIds.cancelAccountClause,
            clauseText
        )
        binding.termsText.text = Html.fromHtml(deleteClauseText, Html.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the anchor renders but does not respond to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountManager.removeLoginListener(this)
    }

    private fun setListeners() {
        AccountManager.addLoginListener(this)
        binding.confirmButton.setOnClickListener {
            //弹窗
            showCancelDialog()
        }
        // Must come after setOnClickListener, because setting a click listener makes the view
        // clickable again; the button stays inert until the checkbox is ticked.
        binding.confirmButton.isClickable = false
        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.confirmButton.isClickable = isChecked
            // Unchecking dims the button to 0.2 alpha, so clearing the box, including from the
            // dialog's neutral button, both disables and fades it.
            binding.confirmButton.alpha = if (isChecked) 1.0f else 0.2f
        }
    }

    private fun showCancelDialog() {
        val cancelDialog = DialogBuilder(this)
        cancelDialog.create()
        cancelDialog.setCancelable(false)
        cancelDialog.setCancelableOnTouchOutside(false)

        cancelDialog.setTitle(ResourceIds.cancelAccountDialogTitle)
        cancelDialog.setMessage(ResourceIds.cancelAccountDialogMessage)

        cancelDialog.setNeutralButton({
            // Stopping the timer and clearing the checkbox resets the screen, so agreement must be
            // ticked again before the dialog can reopen.
            countDownTimer?.cancelAndFinish()
            binding.agreeCheckBox.isChecked = false
            cancelDialog.dismiss()
        })
        // 中性按钮
        cancelDialog.neutralButton.setTextColor(
            ContextCompat.getColor(
                this,
                BoolRes.neutralTextColor
            )
        )
        // 确定按钮
        cancelDialog.positiveButton.setTextColor(
            ContextCompat.getColor(
                this,
                BoolRes.positiveTextColor
            )
        )
        cancelDialog.setPositiveButton(ResourceIds.cancelAccountConfirm, {
            deleteAccount()
            countDownTimer?.cancelAndFinish()
            cancelDialog.dismiss()
        })

        // Total duration is 1000 * 5 * 1.008 = 5040 ms with 1000 ms ticks; the timer gets the
        // positive button and both confirm labels, and a new timer replaces the old one each time
        // the dialog opens.
        countDownTimer = CodeCountDownTimer(
            (1000 * 5 * 1.008f).toLong(),
            1000,
            cancelDialog.positiveButton,
            getString(ResourceIds.cancelAccountConfirm),
            getString(
                ResourceIds.cancelAccountConfirmFinished
            )
        ).apply {
            setColors(
                BoolRes.positiveTextColor,
                BoolRes.neutralTextColor
            )
        }
        cancelDialog.show()
        countDownTimer?.start()
    }

    private fun deleteAccount() {
        showProgress()
        lifecycleScope.launch {
            AccountAuthApi.unbindAccount().apply {
                if (isSuccess) {
                    val res = getOrNull()!!

                    hiddenProgress()
                    // Only a true result logs out; a false result or a failed call just hides the
                    // progress indicator and leaves the user here.
                    if (res) {
                        AccountManager.logout()
                        AccountSupport.onAccountCancelled()
                    }
                } else {
                    hiddenProgress()
                }
            }

        }
    }

    override fun onAccountLogin() {
    }

    override fun onAccountLogout() {
        // Guards against the callback arriving after teardown; otherwise any logout AccountManager
        // reports closes this screen.
        if (isDestroyed) {
            return
        }
        finish()
    }

    override fun isImmerseBarEnable(): Boolean = true

    override fun loadTheme() {
        super.loadTheme()
        val mTheme = ThemeManager.instance
        setRootBackground(mTheme.logoDrawable)
        val loginTheme = mTheme.getTheme("login_theme", LoginTheme::class.java)
        binding.titleText.setTextColor(loginTheme.buttonColor)
        binding.subtitleText.setTextColor(loginTheme.buttonColor)

        // Each icon and the agreement background pick a dark or light resource from the current
        // ThemeManager mode, and the agreement text below does the same.
        binding.iconOne.setImageResource(if (mTheme.isDarkMode()) DimenRes.iconOneDark else DimenRes.iconOneLight)
        binding.iconFive.setImageResource(if (mTheme.isDarkMode()) DimenRes.iconFiveDark else DimenRes.iconFiveLight)
        binding.iconFour.setImageResource(if (mTheme.isDarkMode()) DimenRes.iconFourDark else DimenRes.iconFourLight)
        binding.iconThree.setImageResource(if (mTheme.isDarkMode()) DimenRes.iconThreeDark else DimenRes.iconThreeLight)
        binding.iconTwo.setImageResource(if (mTheme.isDarkMode()) DimenRes.iconTwoDark else DimenRes.iconTwoLight)
        binding.agreeText.setBackgroundResource(if (mTheme.isDarkMode()) DimenRes.agreeBackgroundDark else DimenRes.agreeBackgroundLight)
        val agreeHtml =
            getString(if (mTheme.isDarkMode()) ResourceIds.cancelAccountAgreeDark else ResourceIds.cancelAccountAgree)
        binding.agreeText.text = Html.fromHtml(agreeHtml, Html.FROM_HTML_MODE_LEGACY)
    }

}
