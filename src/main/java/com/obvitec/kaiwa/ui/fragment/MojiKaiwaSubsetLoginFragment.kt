/*
 * Login screen fragment that offers sign-in through a companion app, a row of third-party login
 * icons and a "more options" dialog. Every login action first passes through checkAgreement with
 * the agreement checkbox, so nothing starts until the terms are accepted. The companion app path
 * sends an intent to that app and receives a code back through activityForResult, which then hands
 * the code to the view model. initView builds the terms and warning texts, decides whether the
 * companion button is visible, then wires listeners and the icon grid. trackEvent records an
 * analytics event for each chosen auth type.
 */
package com.obvitec.kaiwa.ui.fragment

import adapter.IconAdapter
import external.ExternalApp as MojiApp
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.CodeResultContract
import app.account.RemoteConfig
import accountnav.showThirdLoginPhoneBinding
import accountres.AccountStringIds
import analytics.ScreenTracker
import baseres.BaseStringIds
import com.blankj.utilcode.util.AppUtils
import com.zalveno.accountui.ui.LoginActivity
import com.zalveno.accountui.ui.fragment.BaseLoginPlatformFragment
import app.config.AppConfig
import app.config.ThemeColors
import app.config.ThemeManager
import databinding.LayoutSubsetLoginBinding
import app.dialog2.AccountOptionsDialog
import com.drakeet.multitype.MultiTypeAdapter as ListDivider
import themeres.ThemeColorIds
import app.share3.ThirdAuthConfig
import shareauth.ShareAuthManager
import app.toast.ToastUtils2

class MojiKaiwaSubsetLoginFragment : BaseLoginPlatformFragment() {
    /**
     * Set in onCreateView, so initView, initListener and loadTheme may only run after it.
     */
    private lateinit var binding: LayoutSubsetLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutSubsetLoginBinding.inflate(inflater, container, false)
        initView()
        initListener()
        return binding.root
    }

    private fun initListener() {
        // The dialog's optionView is made invisible before showing, and the picked option is
        // handled the same way as the icon grid, except that it has no special case for type 7.
        binding.moreOptions.setOnClickListener {
            AccountOptionsDialog(it.context) { option ->
                checkAgreement(binding.agreementCheckBox, binding.agreementView) {
                    // Type -1 returns to the host LoginActivity's login page; the cast fails if
                    // the host is any other activity.
                    if (option.authType == -1) {
                        (activity as LoginActivity).showLoginPage()
                    } else {
                        ShareAuthManager.authorize(baseCompatActivity!!, option, viewModel.getAuthorizeListener())
                    }
                    // Tracking runs only after the agreement check passes and the login step has
                    // been started.
                    trackEvent(option.authType)
                }
            }.apply { optionView?.visibility = View.INVISIBLE }.show()
        }
        binding.subsetLoginButton.setOnClickListener {
            checkAgreement(binding.agreementCheckBox, binding.agreementView) {
                // If the companion app is not installed, a toast is shown and nothing is launched.
                if (!AppUtils.isAppInstalled(MojiApp.OBVITEC.packageName)) {
                    ToastUtils2.show(
                        context,
                        AccountStringIds.obvitec_not_installed
                    )
                    return@checkAgreement
                }
                try {
                    ShareAuthManager.release()
                    // Setting the package limits this action to the companion app. If that app has
                    // no activity for the action, the catch shows a failure toast instead.
                    val intent = Intent("com.alvero.obvitec.ui.SubsetLogin.Action").apply {
                        `package` = MojiApp.OBVITEC.packageName
                    }
                    activityForResult.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils2.show(context, AccountStringIds.subset_login_open_failed)
                }
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * AndroidX requires. A null result is ignored silently. A blank result, such as "  ", shows a
     * toast. Any other code starts loginByDictCode with this page's name.
     */
    private val activityForResult = registerForActivityResult(CodeResultContract()) { code ->
        code?.let {
            if (!it.isBlank()) {
                viewModel.loginByDictCode(code, ScreenTracker.getFragmentPageName(this))
            } else {
                ToastUtils2.show(
                    context,
                    AccountStringIds.login_code_empty
                )
            }
        }
    }

    private fun initThirdLoginPlatformImg(view: RecyclerView) {
        // The grid's span count equals the number of options, so every icon sits in one row. For
        // example, 4 options give 4 columns.
        val iconOptions = ThirdAuthConfig.getAuthTypeOptions(true).toMutableList()
        // 初始化 RecyclerView 的布局管理器
        view.layoutManager = GridLayoutManager(view.context, iconOptions.size)
        // 创建并配置适配器
        val adapter = ListDivider().apply {
            register(Int::class.javaObjectType, IconAdapter { item ->
                checkAgreement(binding.agreementCheckBox, binding.agreementView) {
                    // Type 7 opens phone binding only when baseCompatActivity is non-null;
                    // otherwise the tap does nothing.
                    when (item.authType) {
                        -1 -> (activity as LoginActivity).showLoginPage()
                        7 -> baseCompatActivity?.let { it.showThirdLoginPhoneBinding() }
                        else -> ShareAuthManager.authorize(baseCompatActivity!!, item, viewModel.getAuthorizeListener())
                    }
                    trackEvent(item.authType)
                }
            })
            items = iconOptions
        }
        adapter.notifyDataSetChanged()
        view.adapter = adapter
    }

    private fun initView() {
        // The format string receives two HTML links, terms of use and then privacy. The
        // LinkMovementMethod set next is what makes those links respond to taps.
        binding.termsText.text = Html.fromHtml(
            getString(
                AccountStringIds.login_agreement_format,
                ThirdAuthConfig.formatLinkHtml(
                    AppConfig.getInstance().termsOfUseUrl,
                    getString(AccountStringIds.terms_of_use)
                ),
                ThirdAuthConfig.formatLinkHtml(
                    AppConfig.getInstance().privacyUrl,
                    getString(AccountStringIds.switch_dialog_privacy)
                )
            )
        )
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        // The warning stays hidden, as set in the layout, unless an update is required or the
        // channel code matches.
        if (AppConfig.getInstance().isUpdateRequired ||
            AppConfig.getInstance().channelCode == "10007"
        ) {
            val signTips = getString(BaseStringIds.subset_login_warning)
            val clickText =
                getString(AccountStringIds.warning_link_text)
            // Both spans cover [index, index + clickText.length). If signTips is "abc LINK" and
            // clickText is "LINK", the spans cover 4..8.
            val index = signTips.indexOf(clickText)
            val spannableString = SpannableStringBuilder(signTips)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    requireActivity().finish()
                }

                // This override does not call super, so the default link colour and underline are
                // not applied; the ForegroundColorSpan below supplies the colour.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, index, index + clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), ThemeColorIds.colorPrimary)
                ),
                index,
                index + clickText.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.tvWarning.text = spannableString
            binding.tvWarning.movementMethod = LinkMovementMethod.getInstance()
            binding.tvWarning.isVisible = true
        }
        // The button is hidden only when remote config is enabled and does not allow it. In every
        // other combination it stays visible.
        binding.subsetLoginButton.isGone =
            !RemoteConfig.getInstance().isAllowed && AppConfig.getInstance().isRemoteConfigEnabled
        initListener()
        initThirdLoginPlatformImg(binding.recyclerViewThirdAuth)
    }

    /**
     * Auth types with no branch here, such as 7, record no event.
     */
    fun trackEvent(authType: Int) {
        when (authType) {
            -1 -> ScreenTracker.trackPageEvent(
                this,
                "login_mail"
            )

            3 -> ScreenTracker.trackPageEvent(
                this,
                "login_facebook"
            )

            8 -> ScreenTracker.trackPageEvent(
                this,
                "login_huawei"
            )

            2 -> ScreenTracker.trackPageEvent(
                this,
                "login_QQ"
            )

            0 -> ScreenTracker.trackPageEvent(
                this,
                "login_wechat"
            )

            4 -> ScreenTracker.trackPageEvent(
                this,
                "login_weibo"
            )
        }
    }

    override fun getCustomPageName(): String {
        return "login_master"
    }

    /**
     * This reads binding, so it must run after onCreateView. Dark mode picks the dark background
     * colour, and any other mode gives white.
     */
    override fun loadTheme() {
        super.loadTheme()
        binding.root.setBackgroundColor(if (ThemeManager.instance.isDarkMode()) requireActivity().getColor(ThemeColorIds._1C2024_151515) else requireContext().getColor(
            ThemeColorIds.white
        ))
        binding.titleText.setTextColor(ThemeColors.instance.getAccentColor(requireContext()))
    }
}
