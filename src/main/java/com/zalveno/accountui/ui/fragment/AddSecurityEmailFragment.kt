/*
 * A screen for binding an email address to the account. The user types an address, passes a
 * graphic captcha and has a code sent by `viewModel.sendRequest`. On submit, the address and code
 * go to `AuthManager.loginEmail`. On success the address is saved to the user info and
 * preferences, `true` is posted on the "bindEmail" bus, a toast is shown and the activity
 * finishes. `onCreateView` must run `initView`, `initListener` and `initObserver` in that order,
 * because the listeners and observer rely on the controller, view model and handler set up before
 * them.
 */
package com.zalveno.accountui.ui.fragment

import account.viewmodel.LoginViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import accountui.R
import app.auth.AuthManager
import app.base.BoolRes
import app.binding.FragmentAddSecurityEmailBinding
import app.util.DialogUtils as CaptchaHelper
import app.common.CountdownHandler
import app.common.DialogUtils
import app.common.InputFieldController
import app.config.ThemeColors
import app.config.ThemeManager
import app.theme.LoginTheme
import app.validator.EmailValidator
import com.zalveno.base.account.AccountManager
import com.zalveno.base.account.AccountPreferences
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 设置安全邮箱
 */
class AddSecurityEmailFragment : BaseCompatFragment() {
    /**
     * Starts false and becomes true only in `initObserver`, once mail captcha data arrives. Its
     * negation is passed to `showGraphCaptcha`, so the first request passes true and later ones
     * pass false.
     */
    var hasShowTCaptchaDialog: Boolean = false
    private var currentSecond: Int = 0
    /**
     * Null until `initInputView` runs. The email comes from `getSearchText` and the code from
     * `getPasswordText`, and a null controller reads as empty input in both click handlers.
     */
    var viewShowHideHelper: InputFieldController? = null
    private lateinit var binding: FragmentAddSecurityEmailBinding
    /**
     * Built in `initListener` after the send listener is set. The listener reads this field when
     * clicked, not when registered, so the handler is in place by then.
     */
    var handler: CountdownHandler? = null

    /**
     * Assigned in `onCreateView` before `initListener` and `initObserver`, which both use it.
     */
    lateinit var viewModel: LoginViewModel
    /**
     * Hands the email field, its clear button, the code field and the submit button to one
     * controller, which later supplies both input texts.
     */
    private fun initInputView() {
        binding.emailInput.setSelection(0)
        viewShowHideHelper = InputFieldController().apply {
            bind(binding.emailInput, binding.emailClearButton,
                binding.codeInput, null, null, binding.submitButton, null)
        }
        //显示邮箱键盘
        showKeyboard(binding.emailInput)
    }

    private fun initListener() {
        binding.sendCodeButton.setOnClickListener {
            // The activity serves as the dialog context. With no activity attached, the click does
            // nothing.
            getBaseCompatActivity()?.let { context ->
                // 判断是否已经输入邮箱
                val text = viewShowHideHelper?.getSearchText()
                // Empty input shows dialog 0 and stops. Bad format shows 8 or 9, depending on
                // isRestricted. The submit handler repeats the same checks.
                if (text.isNullOrEmpty()) {
                    DialogUtils.showProgress(context, 0, false)
                    return@setOnClickListener
                }
                // 检测邮箱是否符合邮箱规则
                if (!EmailValidator.isValid(text)) {
                    if (EmailValidator.isRestricted(text)) {
                        DialogUtils.showProgress(context, 8, false)
                    } else {
                        DialogUtils.showProgress(context, 9, false)
                    }
                    return@setOnClickListener
                }

                // Message 0 is sent on every click that passes validation, including the click
                // that `initObserver` triggers itself.
                handler?.sendEmptyMessage(0)

                // The callback passes the email and the captcha result to `sendRequest`. The reply
                // comes back through `getMailCaptcha`, which is observed in `initObserver`.
                CaptchaHelper.showGraphCaptcha(context, !hasShowTCaptchaDialog) {
                    viewModel.sendRequest(text, it)
                }
            }
        }
        // Clears anything still queued on a previous handler before replacing it. On the first
        // call the field is null and nothing happens.
        handler?.removeCallbacksAndMessages(null)
        handler = CountdownHandler(binding.sendCodeButton, 0, null, 6, null)

        binding.submitButton.setOnClickListener {
            hideSoftKeyboard()
            //验证邮箱格式是否正确

            // 判断是否已经输入邮箱
            val text = viewShowHideHelper?.getSearchText()
            if (text.isNullOrEmpty()) {
                DialogUtils.showProgress(getBaseCompatActivity(), 0, false)
                return@setOnClickListener
            }
            // 检测邮箱是否符合邮箱规则
            if (!EmailValidator.isValid(text)) {
                if (EmailValidator.isRestricted(text)) {
                    DialogUtils.showProgress(getBaseCompatActivity(), 8, false)
                } else {
                    DialogUtils.showProgress(getBaseCompatActivity(), 9, false)
                }
                return@setOnClickListener
            }

            //检查验证码格式是否正确
            val passwordInput = viewShowHideHelper?.getPasswordText()

            // Only emptiness is checked here. An empty code shows dialog 33.
            if (passwordInput.isNullOrEmpty()) {
                DialogUtils.showProgress(getBaseCompatActivity(), 33, false)
                return@setOnClickListener
            }

            // Progress is hidden on both success and failure, but only while the activity still
            // exists.
            getBaseCompatActivity()?.showProgress()

            // 绑定邮箱
            lifecycleScope.launch {
                // The code is read again inside the coroutine, and an empty string stands in if
                // the controller is null.
                val code = viewShowHideHelper?.getPasswordText() ?: ""
                AuthManager.loginEmail(text, code)
                    .onSuccess {
                        // If the activity was destroyed while the request ran, the coroutine ends
                        // here without touching the UI.
                        if (isActivityDestroyed) {
                            return@launch
                        }
                        // The email is written to the in-memory user info only when `userInfo` is
                        // non-null, then to the preferences, and the "bindEmail" event follows.
                        AccountManager.user.userInfo?.email = text
                        AccountPreferences.INSTANCE.loginEmail = text
                        LiveEventBus.get<Boolean>("bindEmail").post(true)

                        getBaseCompatActivity()?.hiddenProgress()
                        showToast(R.string.alvero_hcaccount_success_change_email)

                        getBaseCompatActivity()?.finish()
                    }.onFailure {
                        if (isActivityDestroyed) {
                            return@launch
                        }
                        getBaseCompatActivity()?.hiddenProgress()
                        val errorMessage = it.message
                        // A failure with no message shows dialog 23. Otherwise the message itself
                        // is shown as a toast.
                        if (errorMessage == null) {
                            DialogUtils.showProgress(getBaseCompatActivity(), 23, false)
                        } else {
                            showToast(errorMessage)
                        }
                        return@launch
                    }
            }
        }
        // `setOnClickListener` makes a view clickable, so this call must come after it to leave
        // submit unclickable at start.
        binding.submitButton.setClickable(false)
    }

    private fun initObserver() {
        // Null data is ignored. Non-null data sets the flag, resets `currentSecond`, sends message
        // 0 and re-runs the send handler with `performClick`, which now passes false to
        // `showGraphCaptcha`.
        viewModel.getMailCaptcha().observe(viewLifecycleOwner) {
            if (it.getData() != null) {
                hasShowTCaptchaDialog = true
                currentSecond = 0
                handler?.sendEmptyMessage(0)
                binding.sendCodeButton.performClick()
            }
        }
    }

    /**
     * Both inputs start unfocusable; `onActivityCreated` restores focus 200 ms later. The tip text
     * depends on `email2`: an empty value asks for an email, otherwise the replace text is shown.
     */
    private fun initView() {
        initMojiToolbar(binding.toolbar)
        binding.emailInput.setFocusable(false)
        binding.codeInput.setFocusable(false)

        binding.tipText.text = getText(if (AccountManager.user.email2.isEmpty()) R.string.alvero_hcaccount_email_need_input_next else R.string.alvero_hcaccount_email_exit_replace)

        initInputView()
    }

    override fun loadTheme() {
        super.loadTheme()
        view?.background = ThemeManager.instance.getLogoDrawable()
        // The tip, both inputs and the send button take `buttonColor`, and both dividers take
        // `textColor` from the "login_theme" entry.
        val theme = ThemeManager.instance.getTheme("login_theme", LoginTheme::class.java)
        binding.tipText.setTextColor(theme.buttonColor)
        binding.emailInput.setTextColor(theme.buttonColor)
        binding.codeInput.setTextColor(theme.buttonColor)
        binding.emailDivider.setBackgroundColor(theme.textColor)
        binding.codeDivider.setBackgroundColor(theme.textColor)
        binding.footerView.setBackgroundColor(ThemeColors.instance.getColor(BoolRes.footerBackground))
        binding.sendCodeButton.setTextColor(theme.buttonColor)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Focusability, including in touch mode, returns only after this delay, which undoes
        // `initView` setting both inputs unfocusable.
        binding.emailInput.postDelayed({
            binding.emailInput.setFocusable(true)
            binding.emailInput.setFocusableInTouchMode(true)
            binding.codeInput.setFocusable(true)
            binding.codeInput.setFocusableInTouchMode(true)
        }, 200)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding and view model must exist before the init calls below, since all three use
        // them.
        binding = FragmentAddSecurityEmailBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        initView()
        initListener()
        initObserver()
        return binding.root
    }

    companion object {
        /**
         * Takes no arguments and sets none on the fragment.
         */
        fun newInstance(): AddSecurityEmailFragment {
            return AddSecurityEmailFragment()
        }
    }
}
