/*
 * Shows the phone number and password login form. newInstance stores the phone number, country
 * code and an enable flag in the arguments. onCreateView inflates the binding, and initView reads
 * those arguments into the views. The inputs start unfocusable and become focusable 200 ms after
 * onActivityCreated. Both country-code views open a picker with request code 1001, and
 * onActivityResult writes the chosen code back into the label and countryCode.
 */
package com.zalveno.accountui.ui.fragment

import accountnav.AccountNavigator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BoolRes
import binding.UrlTemplate
import app.common.InputFieldController
import app.config.ThemeColors
import app.config.ThemeManager
import app.theme.LoginTheme

/**
 * 手机号+密码登录
 */
class PhonePasswordFragment : PhoneLoginBaseFragment() {
    /**
     * Assigned only in onCreateView, so members that use it throw if called earlier, except
     * getPhoneNumber, which checks isInitialized first.
     */
    private lateinit var viewBinding: UrlTemplate

    /**
     * Null until initView creates it just before initInputView, so the safe call in initInputView
     * always finds an instance.
     */
    private var viewShowHideHelper: InputFieldController? = null

    private fun initInputView() {
        viewBinding.phoneInput.setSelection(0)
        viewShowHideHelper?.bind(
            viewBinding.phoneInput,
            viewBinding.phoneClearView,
            viewBinding.passwordInput,
            viewBinding.passwordToggleView,
            null,
            null,
            null
        )
    }

    private fun initListener() {
        // Both views open the same picker with request code 1001, which onActivityResult matches.
        // When enableAccountView is false, both views are disabled and cannot be clicked.
        viewBinding.countryCodeButton.setOnClickListener {
            baseCompatActivity?.let { AccountNavigator.openCountryCodePicker(it, 1001) }
        }
        viewBinding.countryCodeView.setOnClickListener {
            baseCompatActivity?.let { AccountNavigator.openCountryCodePicker(it, 1001) }
        }
    }

    private fun initView() {
        // Keeps the fields from taking focus while the view is being built. onActivityCreated
        // restores focus after a delay.
        viewBinding.phoneInput.isFocusable = false
        viewBinding.passwordInput.isFocusable = false

        viewBinding.phoneInput.setText(arguments?.getString("com.alvero.hcbase.MOBILE_PHONE"))
        // let is called without ?., so a null argument still reaches the check. Null or "" becomes
        // "86", and a code such as "1" is kept as it is.
        countryCode = arguments?.getString("com.alvero.hcbase.COUNTRY_CODE").let {
            if (it.isNullOrEmpty()) {
                "86"
            } else {
                it
            }
        }
        // Bundle.getBoolean returns false for a missing key, so the default of true applies only
        // when arguments is null.
        val enableAccountView = arguments?.getBoolean("com.alvero.hcbase.ENABLE_ACCOUNT_VIEW") ?: true
        viewBinding.countryCodeView.text = "+$countryCode"
        viewBinding.countryCodeView.isEnabled = enableAccountView
        viewBinding.countryCodeButton.isEnabled = enableAccountView
        viewBinding.phoneInput.isEnabled = enableAccountView

        viewShowHideHelper = InputFieldController()
        initListener()
        initInputView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs 200 ms later on the phone field's message queue. Both fields get focusable and
        // focusableInTouchMode.
        viewBinding.phoneInput.postDelayed({
            viewBinding.phoneInput.isFocusable = true
            viewBinding.phoneInput.isFocusableInTouchMode = true
            viewBinding.passwordInput.isFocusable = true
            viewBinding.passwordInput.isFocusableInTouchMode = true
        }, 200)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val countryCode = data?.getStringExtra("com.alvero.hcbase.COUNTRY_CODE")
            // If the extra is missing, the label and the stored countryCode keep their previous
            // value.
            viewBinding.countryCodeView.text = "+${countryCode ?: this.countryCode}"
            countryCode?.let {
                this.countryCode = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = UrlTemplate.inflate(inflater, container, false)
        initView()
        return viewBinding.root
    }

    val password: String
        get() = viewBinding.passwordInput.text.toString().trim()

    /**
     * Returns "" while the view is not yet inflated. Otherwise it returns the trimmed text, so a
     * value of " 138 " gives "138".
     */
    override fun getPhoneNumber(): String =
            if (!::viewBinding.isInitialized) {
                ""
            } else {
                viewBinding.phoneInput.text.toString().trim()
            }

    override fun loadTheme() {
        super.loadTheme()
        this.view?.background = ThemeManager.instance.getLogoDrawable()

        val theme = ThemeManager.instance.getTheme("login_theme", LoginTheme::class.java)
        viewBinding.phoneInput.setTextColor(theme.buttonColor)
        viewBinding.passwordInput.setTextColor(theme.buttonColor)
        viewBinding.phoneDivider.setBackgroundColor(theme.textColor)
        viewBinding.passwordDivider.setBackgroundColor(theme.textColor)
        val themeColor = ThemeColors.instance
        viewBinding.countryCodeView.setTextColor(themeColor.getColor(BoolRes.countryCodeText))
        viewBinding.countryCodeDivider.setBackgroundColor(themeColor.getColor(BoolRes.countryCodeDivider))
    }

    companion object {
        /**
         * Empty defaults are allowed. initView turns an empty country code into "86".
         */
        fun newInstance(
            mobilePhone: String = "",
            countryCode: String = "",
            enableAccountView: Boolean = true
        ) =
            PhonePasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("com.alvero.hcbase.MOBILE_PHONE", mobilePhone)
                    putString("com.alvero.hcbase.COUNTRY_CODE", countryCode)
                    putBoolean("com.alvero.hcbase.ENABLE_ACCOUNT_VIEW", enableAccountView)
                }
            }
    }
}
