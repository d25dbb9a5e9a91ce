/*
 * Runs a phone sign-in screen where the user enters a phone number and country code and requests
 * an SMS verification code. onCreateView inflates the binding and then calls initView, which fills
 * the fields from the arguments set by newInstance and wires the listeners, the countdown handler
 * and the viewModel observers in that order. Tapping the get-code button validates the number,
 * starts the countdown on the button and opens a graphic captcha dialog. That dialog's callback
 * passes the captcha params, phone and country code to viewModel.sendMobileCode. The country
 * picker, opened with request code 1001, returns its result through onActivityResult.
 */
package com.zalveno.accountui.ui.fragment

import accountnav.AccountNavigator as AccountNav
import account.support.ResourceIds
import analytics.EventTracker
import analytics.ScreenTracker
import app.base.BoolRes
import databinding.FragmentPhoneMessageBinding
import app.common.CountdownHandler
import app.common.InputFieldController
import app.config.ThemeColors
import app.config.ThemeManager
import data.Resource
import app.theme.LoginTheme
import app.util.DialogUtils
import app.util.PhoneUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.toast.ToastUtils2
import java.util.HashMap

class PhoneMessageFragment : PhoneLoginBaseFragment() {
    /**
     * Built fresh in initListener for getCodeButton, sent message 0 after each accepted tap, and
     * cleared in onDestroy.
     */
    var handler: CountdownHandler? = null
    /**
     * Passed negated to showGraphCaptcha, so it is true only before getPhoneCaptcha first emits
     * non-null data and false for every dialog after that.
     */
    var hasShowTCaptchaDialog = false
    private lateinit var viewBinding: FragmentPhoneMessageBinding
    private var viewShowHideHelper: InputFieldController? = null

    /**
     * The lateinit check returns "" when read before onCreateView assigns the binding, instead of
     * throwing UninitializedPropertyAccessException.
     */
    val verifyCode: String
        get() = if (!::viewBinding.isInitialized) {
            ""
        } else viewBinding.codeEdit.text.toString().trim()

    private fun initInputView() {
        viewBinding.codeEdit.setSelection(0)
        // viewShowHideHelper is assigned in initView before this runs; if it were still null, the
        // safe call would silently skip the binding.
        viewShowHideHelper?.bind(viewBinding.phoneEdit, viewBinding.phoneClearView, null, null, null, null, null)
    }

    private fun initListener() {
        viewBinding.codeEdit.setOnClickListener { v: View? -> ScreenTracker.trackPageEvent(this, "login_inputCode") }
        viewBinding.countryCodeButton.setOnClickListener(View.OnClickListener { v: View? ->
            ScreenTracker.trackPageEvent(this, "login_countryCode")
            // A tap is ignored when the fragment has no base activity.
            val activity = baseCompatActivity ?: return@OnClickListener
            // Request code 1001 must match the check in onActivityResult, or the picked code is
            // never applied.
            AccountNav.openCountryCodePicker(activity, 1001)
        })
        viewBinding.countryCodeText.setOnClickListener(View.OnClickListener { v: View? ->
            ScreenTracker.trackPageEvent(this, "login_countryCode")
            val activity = baseCompatActivity ?: return@OnClickListener
            AccountNav.openCountryCodePicker(activity, 1001)
        })
        viewBinding.phoneEdit.setOnClickListener { v: View? -> ScreenTracker.trackPageEvent(this, "login_inputMobile") }
        viewBinding.getCodeButton.setOnClickListener { v: View? ->
            ScreenTracker.trackEventWithParams(
                "login_getMobileCode",
                mapOf("phone" to viewBinding.phoneEdit.text.toString()),
                ScreenTracker.getFragmentPageName(this)
            )
            val phoneNumberText = viewBinding.phoneEdit.text.toString().trim()

            // 手机号码校验
            val phoneNumber = viewBinding.phoneEdit.text.toString().replace(" ", "")
            val phoneUtil = PhoneNumberUtil.getInstance()
            val countryCode = countryCode.toIntOrNull()

            if (!PhoneUtils.isValidPhoneNumber(phoneUtil, phoneNumber, countryCode)) {
                ToastUtils2.show(context, ResourceIds.invalidPhoneMessage)
                return@setOnClickListener
            }

            // This empty check is only reached after PhoneUtils has accepted the number.
            if (phoneNumberText.length == 0) {
                showToast(ResourceIds.emptyPhoneMessage)
                return@setOnClickListener
            }
            val countdownHandler = handler
            // The countdown starts before the dialog opens; if handler is null, no countdown runs
            // but the dialog still shows.
            countdownHandler?.sendEmptyMessage(0)
            showTCaptchaDialog()
        }
        // Drops queued messages of any earlier handler before replacing it, so they do not keep
        // driving the button.
        handler?.removeCallbacksAndMessages(null)
        handler = CountdownHandler(viewBinding.getCodeButton, 0, null, 6, null)
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so these observers go away with the view and are added
        // again on each onCreateView.
        viewModel.getPhoneCaptcha().observe(this.viewLifecycleOwner, Observer { aBoolean: Resource<Boolean> ->
            if (aBoolean.getData() != null) {
                hasShowTCaptchaDialog = true
                showTCaptchaDialog()
            }
        })
        viewModel.getCodeRequestResult().observe(viewLifecycleOwner, Observer { result ->
            if (result!!) {
                ScreenTracker.trackEventWithParams(
                    "login_getMobileCodeFail",
                    mapOf("phone" to viewBinding.phoneEdit.text.toString()),
                    ScreenTracker.getFragmentPageName(this)
                )
            }

        })

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Both fields stay non-focusable until the delayed runnable in onActivityCreated enables
        // them 200 ms later.
        viewBinding.phoneEdit.setFocusable(false)
        viewBinding.codeEdit.setFocusable(false)

        val mobilePhone = arguments?.getString("com.alvero.hcbase.MOBILE_PHONE") ?: ""
        viewBinding.phoneEdit.setText("")
        viewBinding.phoneEdit.text?.append(mobilePhone)


        var argumentCountryCode = arguments?.getString("com.alvero.hcbase.COUNTRY_CODE")
        // A missing or empty argument, including newInstance's default "", falls back to "86".
        countryCode = if (argumentCountryCode.isNullOrEmpty()) "86" else argumentCountryCode

        // Bundle.getBoolean gives false for a missing key, so the true default applies only when
        // arguments itself is null.
        val isEnableAccountView = arguments?.getBoolean("com.alvero.hcbase.ENABLE_ACCOUNT_VIEW") ?: true
        viewBinding.countryCodeText.setText("+$countryCode")
        viewBinding.countryCodeText.setEnabled(isEnableAccountView)
        viewBinding.countryCodeButton.setEnabled(isEnableAccountView)
        viewBinding.phoneEdit.setEnabled(isEnableAccountView)
        // Created here, ahead of initListener and initInputView, which depend on it.
        viewShowHideHelper = InputFieldController()
        initListener()
        initInputView()
        initObserver()
    }

    private fun showTCaptchaDialog() {
        // The phone is read when the dialog opens, so the code is sent to that number even if the
        // field changes before the captcha is solved.
        val mobilePhone = viewBinding.phoneEdit.text.toString().trim()
        val activity = baseCompatActivity ?: return
        DialogUtils.showGraphCaptcha(activity, !hasShowTCaptchaDialog) { params ->
            val isFromSmallClass = arguments?.getBoolean("FROM_SMALL_CLASS") ?: false
            viewModel.sendMobileCode(
                mobilePhone, countryCode, params, true,
                isBind = isFromSmallClass, page = EventTracker.getFragmentPageName(this)
            )
        }
    }

    // 获取手机号码
    override fun getPhoneNumber(): String {
        // Same lateinit guard as verifyCode: "" before the view exists.
        return if (!::viewBinding.isInitialized) {
            ""
        } else viewBinding.phoneEdit.text.toString().trim()
    }

    override fun loadTheme() {
        super.loadTheme()
        // Text and the get-code button use the theme's buttonColor, while the underline views use
        // its textColor.
        view?.background = ThemeManager.instance.getLogoDrawable()
        val theme = ThemeManager.instance.getTheme("login_theme", LoginTheme::class.java)
        viewBinding.phoneEdit.setTextColor(theme.buttonColor)
        viewBinding.codeEdit.setTextColor(theme.buttonColor)
        viewBinding.phoneLine.setBackgroundColor(theme.textColor)
        viewBinding.codeLine.setBackgroundColor(theme.textColor)
        viewBinding.countryCodeText.setTextColor(ThemeColors.instance.getColor(BoolRes.countryCodeTextColor))
        viewBinding.topDivider.setBackgroundColor(ThemeColors.instance.getColor(BoolRes.dividerColor))
        viewBinding.bottomDivider.setBackgroundColor(ThemeColors.instance.getColor(BoolRes.dividerColor))
        viewBinding.getCodeButton.setTextColor(theme.buttonColor)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Posting on phoneEdit runs the runnable on the main thread after 200 ms, when it restores
        // touch focus on both fields.
        viewBinding.phoneEdit.postDelayed(Runnable {
            viewBinding.phoneEdit.setFocusable(true)
            viewBinding.phoneEdit.setFocusableInTouchMode(true)
            viewBinding.codeEdit.setFocusable(true)
            viewBinding.codeEdit.setFocusableInTouchMode(true)
        }, 200L)

    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results with RESULT_OK count, so a cancelled picker leaves countryCode
        // unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val code = data?.getStringExtra("com.alvero.hcbase.COUNTRY_CODE")
            // A missing extra keeps the previous code, yet the label below is still redrawn with
            // it.
            if (code != null) {
                countryCode = code
            }
            viewBinding.countryCodeText.text = "+$countryCode"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before initView, because every init step reads it.
        viewBinding = FragmentPhoneMessageBinding.inflate(inflater, container, false)
        initView()
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending countdown messages so none reach the button after the fragment is
        // destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * These keys must match the ones read in initView and showTCaptchaDialog; defaults give
         * country "86" and enabled account fields.
         */
        fun newInstance(
            mobilePhone: String = "",
            countryCode: String = "",
            isEnableAccountView: Boolean = true,
            isFromSmallClass: Boolean = false
        ): PhoneMessageFragment {
            val fragment = PhoneMessageFragment()
            val bundle = Bundle()
            bundle.putString("com.alvero.hcbase.MOBILE_PHONE", mobilePhone)
            bundle.putString("com.alvero.hcbase.COUNTRY_CODE", countryCode)
            bundle.putBoolean("com.alvero.hcbase.ENABLE_ACCOUNT_VIEW", isEnableAccountView)
            bundle.putBoolean("FROM_SMALL_CLASS", isFromSmallClass)
            fragment.arguments = bundle
            return fragment
        }
    }
}
