/*
 * Drives a phone login screen that works in one of two modes, verification code or password, over
 * one shared input field. Arguments read in onCreateView fill the phone, country code, mode and
 * entry flag. initView then lays out the current mode, binds the input controller, and wires
 * listeners and view-model observers. loginMode is the shared state: the switch button flips it,
 * initWithMode restyles the views for it, and the submit path uses it to pick the validation and
 * the login call. Requesting a code posts to the countdown handler, opens the graph captcha, whose
 * callback asks the view model to send the SMS, and arms a 30-second timer that reveals a help
 * view.
 */
package com.zalveno.accountui.ui.fragment

import accountnav.showLogin
import analytics.ScreenTracker
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.util.DialogUtils as CaptchaDialogUtils
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.widget.MojiToolbar
import app.common.CountdownHandler
import app.common.DialogUtils
import app.common.InputFieldController
import com.blankj.utilcode.util.KeyboardUtils
import app.config.ThemeManager
import databinding.FragmentPhonePasswordAndSmsBinding
import account.support.ResourceIds
import app.theme.LoginTheme
import app.toast.ToastUtils2 as ToastUtils

/**
 * In initInputView this fragment is passed to the input controller as its
 * PasswordVisibilityListener, which is how updatePasswordVisibleView gets called back.
 */
class PhonePasswordAndSMSFragment : PhoneLoginBaseFragment(), InputFieldController.PasswordVisibilityListener {

    private lateinit var binding: FragmentPhonePasswordAndSmsBinding

    // 是否从上一次登陆页面进来
    var isFromLastLogin = false
    /**
     * Phone and country code come from the fragment arguments and stay empty strings when those
     * keys are missing; an empty phone stops the get-code click early.
     */
    var phone = ""
    var mCountryCode = ""
    // 7: verify code login, -2: password login
    var loginMode = 7

    /**
     * Countdown bound to the get-code button; initListener rebuilds it after clearing the old
     * one's messages.
     */
    private var handler: CountdownHandler? = null
    private var viewShowHideHelper: InputFieldController? = null
    /**
     * Set to true once the view model reports phone-captcha data; showTCaptchaDialog passes its
     * negation to the captcha dialog.
     */
    private var hasShowTCaptchaDialog = false
    /**
     * Created on the first code request and used only for the delayed task that shows
     * verifyCodeFailView.
     */
    private var mainHandler: Handler? = null

    override fun getCustomPageName(): String {
        return "login_mobile"
    }

    override fun getPhoneNumber(): String {
        return phone
    }

    /**
     * Argument defaults are the current field values, so missing keys leave phone, country code,
     * mode and flag unchanged. The controller must exist before initView, because
     * initViewWithPassword asks it whether the password is visible.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhonePasswordAndSmsBinding.inflate(inflater, container, false)
        arguments?.let {
            phone = it.getString("com.alvero.hcbase.MOBILE_PHONE") ?: phone
            mCountryCode = it.getString("com.alvero.hcbase.COUNTRY_CODE") ?: mCountryCode
            loginMode = it.getInt("login_mode", loginMode)
            isFromLastLogin = it.getBoolean("is_last_login", isFromLastLogin)
        }
        viewShowHideHelper = InputFieldController()
        initView()
        return binding.root
    }

    /**
     * Does nothing once the activity is destroyed; otherwise it hides the keyboard before popping
     * the activity's back stack.
     */
    private fun onToolbarBack(view: View) {
        if (isActivityDestroyed()) return
        hideSoftKeyboard()
        this.activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Binds only the password input, its toggle, its clear button and the submit button; the first
     * two slots are passed as null.
     */
    private fun initInputView() {
        viewShowHideHelper?.bind(
            null,
            null,
            binding.passwordInput,
            binding.passwordToggle,
            binding.passwordClearButton,
            binding.submitButton,
            this)
    }

    private fun initObserver() {
        val owner = viewLifecycleOwner
        // Observers are tied to the view lifecycle. Captcha data sets hasShowTCaptchaDialog before
        // reopening the dialog, so the reopened dialog receives false as its second argument.
        viewModel.getPhoneCaptcha().observe(owner) {
            if (it.getData() != null) {
                hasShowTCaptchaDialog = true
                showTCaptchaDialog()
            }
        }
        // A true result is tracked as a failed code request, with the phone number.
        viewModel.getCodeRequestResult().observe(owner){
            if (it) {
                ScreenTracker.trackEventWithParams(
                    "login_getMobileCodeFail",
                    mapOf(
                        "phone" to phone,
                    ),
                    ScreenTracker.getFragmentPageName(this)
                )
            }
        }
    }

    private fun initListener() {
        // Clearing the input first keeps text typed in one mode from being submitted in the other;
        // the mode then flips between 7 and -2 and the layout and button visibility are reapplied.
        binding.switchModeButton.setOnClickListener {
            binding.passwordInput.setText("")
            if (loginMode == -2) {
                loginMode = 7
                ScreenTracker.trackPageEvent(this, "login_codeLogin")
            } else {
                loginMode = -2
                ScreenTracker.trackPageEvent(this, "login_passwordLogin")
            }
            initWithMode(loginMode)
            updatePasswordVisibleView()
        }
        binding.submitButton.setOnClickListener {
            if (loginMode == -2 && KeyboardUtils.isSoftInputVisible(requireActivity())) {
                hideSoftKeyboard()
            }
            ScreenTracker.trackEventWithParams(
                "login_confirm",
                mapOf(
                    "source_page_name" to if (isFromLastLogin) "login_last" else "login_mobile"
                ),
                ScreenTracker.getFragmentPageName(this)
            )
            loginAndBind(mCountryCode, phone, binding.passwordInput.text.toString(), loginMode)
        }
        // Pending countdown messages are cleared before the handler is replaced, so an older
        // instance stops driving the button.
        handler?.removeCallbacksAndMessages(null)
        handler = CountdownHandler(binding.getCodeButton, 0, null, 6, null)

    }

    private fun initView() {
        // initWithMode runs before initInputView, so the hint and input type are set before the
        // controller binds to the same views.
        initWithMode(loginMode)
        initInputView()
        initListener()
        initObserver()
        binding.phoneText.text = getString(ResourceIds.tip_has_send_code, mCountryCode, phone)
        binding.phoneText.setOnClickListener {
            ScreenTracker.trackPageEvent(this, "login_inputMobile")
        }
        // The other-login button is shown and wired only when the screen was opened from the
        // last-login page.
        if (isFromLastLogin) {
            binding.otherLoginButton.visibility = View.VISIBLE
            binding.otherLoginButton.setOnClickListener {
                ScreenTracker.trackPageEvent(this, "login_otherLogin")
                (activity as BaseActivity).showLogin()
            }
        }
        binding.verifyCodeFailView.setOnClickListener {
            ToastUtils.show(requireContext(), getString(ResourceIds.verify_code_fail_tip));
            ScreenTracker.trackEventWithParams(
                "login_getMobileCodeFail_click",
                mapOf(
                    "phone" to phone,
                ),
                ScreenTracker.getFragmentPageName(this)
            )
        }
    }

    private fun initViewWithPassword() {
        loginMode = -2
        binding.switchModeButton.text = getString(ResourceIds.switch_to_code_login)
        binding.passwordInput.hint = getString(ResourceIds.password_hint)
        binding.verifyCodeFailView.visibility = View.GONE
        // The transformation is set after the input type, so the controller's current visibility
        // state decides whether the text is masked.
        binding.passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        if (viewShowHideHelper?.isPasswordVisible() == true) {
            binding.passwordInput.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            binding.passwordInput.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        binding.getCodeButton.visibility = View.GONE
    }

    private fun initViewWithVerifyCode() {
        loginMode = 7
        binding.passwordInput.hint = getString(ResourceIds.verify_code_hint)
        binding.passwordInput.inputType = InputType.TYPE_CLASS_NUMBER
        binding.switchModeButton.text = getString(ResourceIds.switch_to_password_login)
        binding.getCodeButton.visibility = View.VISIBLE
        // In code mode the toggle is hidden; the clear button is left as it is.
        binding.passwordToggle.visibility = View.GONE
        // Each time code mode is applied this listener replaces the previous one.
        binding.getCodeButton.setOnClickListener {
            if (phone.isEmpty()) {
                showToast(ResourceIds.phone_empty_tip)
                return@setOnClickListener
            }
            ScreenTracker.trackEventWithParams(
                "login_getMobileCode", mapOf(
                    "phone" to binding.phoneText.text.toString()
                ), ScreenTracker.getFragmentPageName(this))
            // Posts message 0 to the countdown handler, then opens the captcha dialog.
            handler?.sendEmptyMessage(0)
            showTCaptchaDialog()
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            // After 30000 ms the help view appears, unless initWithMode or onDestroy clears
            // mainHandler first. Every click posts another delayed task.
            mainHandler?.postDelayed({
                binding.verifyCodeFailView.visibility = View.VISIBLE
            }, 30000)
        }
    }

    private fun initWithMode(mode: Int) {
        // Cancels any pending reveal and hides the help view, so switching modes resets it.
        mainHandler?.removeCallbacksAndMessages(null)
        binding.verifyCodeFailView.visibility = View.GONE
        // The listener captures the mode at call time and is replaced on every call. Returning
        // false lets the EditText still handle the touch, and only ACTION_UP is tracked, so one
        // tap logs one event.
        binding.passwordInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mode == -2) {
                    ScreenTracker.trackPageEvent(this,
                        "login_inputPassword")
                } else {
                    ScreenTracker.trackPageEvent(this, "login_inputCode")
                }
            }
            return@setOnTouchListener false
        }
        if (mode == -2) {
            initViewWithPassword()
        } else {
            initViewWithVerifyCode()
        }
    }

    private fun loginAndBind(
        mCountryCode: String, phone: String, input: String, mode: Int
    ) {
        // Empty input shows progress dialog code 33 in code mode and 1 otherwise, and stops there.
        if (input.isEmpty()) {
            DialogUtils.showProgress(this.activity as BaseActivity?,
                if (mode == 7) 33 else 1,
                false)
            return
        }
        // In password mode lengths 6 through 18 pass; a 5- or 19-character password shows code 15
        // and returns. Code mode has no length check.
        if (mode == -2 && (input.length < 6 || input.length > 18)) {
            DialogUtils.showProgress(baseCompatActivity,
                15,
                false)
            return
        }
        // Mode 7 logs in by code; any other value goes to the password login.
        if (mode == 7) {
            viewModel.loginByPhoneCode(mCountryCode,
                phone,
                input,
                ScreenTracker.getFragmentPageName(this))
        } else {
            viewModel.loginByPhonePassword(mCountryCode,
                phone,
                input,
                ScreenTracker.getFragmentPageName(this))
        }
    }

    private fun showTCaptchaDialog() {
        // Nothing is shown when baseCompatActivity is null.
        baseCompatActivity?.let { context ->
            CaptchaDialogUtils.showGraphCaptcha(context, !hasShowTCaptchaDialog) {
                // The callback acts only if the last fragment in the activity's fragment manager
                // is this class. It sends that fragment's phone number, this fragment's country
                // code and the captcha result.
                val fragments = context.supportFragmentManager.fragments
                val fragment = fragments.last()
                if (fragment is PhonePasswordAndSMSFragment) {
                    viewModel.sendMobileCode(fragment.getPhoneNumber(), mCountryCode, it, true)
                }
            }
        }
    }

    /**
     * A null toolbar is ignored; otherwise the back icon routes to onToolbarBack.
     */
    override fun initMojiToolbar(toolbar: MojiToolbar?) {
        if (toolbar == null) return
        toolbar.showBackIcon()
        toolbar.setBackOnclickListener { view -> onToolbarBack(view) }
    }

    /*************主题切换*************/
    override fun loadTheme() {
        super.loadTheme()
        // Only the theme's button color is used, for the title, phone text, input and get-code
        // button; the root background comes from the theme manager's logo drawable.
        val theme = ThemeManager.instance.getTheme("login_theme", LoginTheme::class.java) as LoginTheme
        this.view?.background = ThemeManager.instance.logoDrawable
        binding.titleText.setTextColor(theme.buttonColor)
        binding.phoneText.setTextColor(theme.buttonColor)
        binding.passwordInput.setTextColor(theme.buttonColor)
        binding.getCodeButton.setTextColor(theme.buttonColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing both handlers stops the countdown and the delayed reveal from touching views
        // after destruction.
        handler?.removeCallbacksAndMessages(null)
        mainHandler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        viewShowHideHelper?.updateSubmitButton()
    }

    override fun updatePasswordVisibleView() {
        // In password mode the toggle and clear buttons show only for non-blank text: "   " hides
        // them and "abc" shows them. In code mode only the toggle is hidden.
        if (loginMode == -2) {
            if (binding.passwordInput.text.isBlank()) {
                binding.passwordToggle.visibility = View.GONE
                binding.passwordClearButton.visibility = View.GONE
            } else {
                binding.passwordToggle.visibility = View.VISIBLE
                binding.passwordClearButton.visibility = View.VISIBLE
            }
        } else {
            binding.passwordToggle.visibility = View.GONE
        }
    }
}
