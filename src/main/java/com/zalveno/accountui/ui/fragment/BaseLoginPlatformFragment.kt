/*
 * Shared base for login fragments, with helpers that every login page can call. checkAgreement
 * either runs the caller's action straight away or blocks it with a dialog that links the terms
 * and privacy pages. The phone helper regroups typed digits while its own TextWatcher is detached.
 * The account properties read saved login data, or fragment arguments, on every access, and
 * setLoginBtnEnable ties a button's enabled state to its text colour.
 */
package com.zalveno.accountui.ui.fragment

import account.viewmodel.LoginViewModel
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import app.config.AppConfig
import app.config.ThemeColors
import app.dialog2.DialogBuilder
import app.share3.ThirdAuthConfig
import com.obvitec.kaiwa.R
import com.zalveno.base.account.AccountManager
import com.zalveno.base.account.AccountPreferences
import com.alvero.hcbase.ui.fragment.BaseCompatFragment

abstract class BaseLoginPlatformFragment : BaseCompatFragment() {

    companion object {
        const val MIN_PASSWORD_LENGTH = 6
        const val MAX_PASSWORD_LENGTH = 18
    }
    /**
     * activityViewModels scopes this to the host activity, so all login fragments in that activity
     * share one LoginViewModel.
     */
    val viewModel: LoginViewModel by activityViewModels()


    /**
     * 检查是否勾选了隐私协议，如果没有勾选，弹框让用户勾选
     */
    fun checkAgreement(box: CheckBox? = null, view: View? = null, callback: () -> Unit) {
        // A null box counts as agreed and the callback runs directly. With an unticked box the
        // dialog only ticks it, and the callback is not invoked, so the user must tap the action
        // again.
        if (box != null && !box.isChecked) {
            val dialog = DialogBuilder(context)
            dialog.create()
            dialog.setTitle(Html.fromHtml(getString(R.string.login_agree_footer,
                ThirdAuthConfig.formatLinkHtml(
                    AppConfig.getInstance().termsOfUseUrl,
                    getString(R.string.account_terms_of_use)
                ),
                ThirdAuthConfig.formatLinkHtml(AppConfig.getInstance().privacyUrl,
                    getString(R.string.account_privacy_policy))
            )))
            // Without LinkMovementMethod the two HTML links in the title would render but not
            // respond to taps.
            dialog.titleView.movementMethod = LinkMovementMethod.getInstance()
            dialog.setPositiveButton(resources.getString(R.string.account_ok)) { _ ->
                box.isChecked = true
            }
            dialog.setDefaultNeutralButton()
            dialog.show()
        } else {
            callback.invoke()
        }
    }

    val countryCode: String get() = AccountPreferences.INSTANCE.loginCountryCode
    val phoneNumber: String get() = AccountPreferences.INSTANCE.loginPhoneNumber
    val userEmail: String
        get() {
            // Null arguments or a missing key give "", and an empty value falls back to the
            // current account's email2.
            val username = arguments?.getString("com.alvero.hcbase.USERNAME", "") ?: ""
            return if (TextUtils.isEmpty(username)) {
                AccountManager.user.email2
            } else {
                username
            }
        }

    // 将输入的号码按 3-4-4 分组，用空格隔开
    protected fun onPhoneNumberTextChanged(
        s: CharSequence?,
        watcher: TextWatcher,
        phoneNumber: EditText
    ) {
        // Example: "13800138000" has 11 digits, becomes "138 00138000" and then "138 0013 8000".
        // The threshold 8 counts the first inserted space, and digits past 11 stay in the last
        // group.
        var content = s.toString().replace(" ", "")
        if (content.length > 3) {
            val prefix = content.substring(0, 3)
            val suffix = content.substring(3, content.length)
            content = "$prefix $suffix"
        }
        if (content.length > 8) {
            val prefix = content.substring(0, 8)
            val suffix = content.substring(8, content.length)
            content = "$prefix $suffix"
        }
        // The watcher is detached before setText so the rewrite does not fire this handler again,
        // then reattached for later typing.
        phoneNumber.removeTextChangedListener(watcher)
        phoneNumber.setText(content)
        phoneNumber.addTextChangedListener(watcher)
        // setText resets the cursor, so it is moved back to the end of the formatted text.
        phoneNumber.setSelection(phoneNumber.text.toString().length)
    }


    protected fun setLoginBtnEnable(btn: Button, enable: Boolean) {
        btn.isEnabled = enable
        // Enabled buttons use a fixed colour resource, while disabled ones take the theme's border
        // colour.
        if (enable) {
            btn.setTextColor(requireContext().getColor(R.color.login_button_enabled_text))
        } else {
            btn.setTextColor(ThemeColors.instance.getBorderColor(requireContext()))
        }
    }
}
