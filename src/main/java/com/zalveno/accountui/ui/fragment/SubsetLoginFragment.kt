package com.zalveno.accountui.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.support.ResourceIds
import accountnav.showThirdLoginPhoneBinding
import analytics.ScreenTracker
import app.account.CodeResultContract
import app.base.DimenRes
import viewbinding.SubsetLoginBinding
import app.config.AppConfig
import app.config.ThemeManager
import app.dialog2.AccountOptionsDialog
import external.ExternalApp
import app.share3.ThirdAuthConfig
import app.toast.ToastUtils2
import adapter.IconAdapter
import com.drakeet.multitype.MultiTypeAdapter as ListDivider
import com.blankj.utilcode.util.AppUtils
import com.zalveno.accountui.ui.LoginActivity

/**
 * Login screen with an options dialog, a Obvitec button and a row of third-party icons. Each
 * action runs only through checkAgreement with the agreement checkbox and text.
 */
class SubsetLoginFragment : BaseLoginPlatformFragment() {

    private lateinit var binding: SubsetLoginBinding

    private fun initListener() {
        binding.optionsButton.setOnClickListener {
            AccountOptionsDialog(it.context, { item ->
                checkAgreement(binding.agreementCheckBox, binding.agreementText) { 
                    // Auth type -1 is the account (mail) login
                    if (item.authType == -1) {
                        (activity as LoginActivity).showLoginPage()
                    } else {
                        // OFF-PATH(logpages): the third-party sign-in is not in the build yet:
                        // ThirdAuthLauncher.launch(baseCompatActivity!!, item, viewModel.authorizeListener)
                    }
                    // Events are sent after the login starts. Types without a case here send no
                    // event.
                    when (item.authType) {
                        -1 -> ScreenTracker.trackPageEvent(this,"login_mail")
                        0 -> ScreenTracker.trackPageEvent(this,"login_wechat")
                        2 -> ScreenTracker.trackPageEvent(this,"login_QQ")
                        3 -> ScreenTracker.trackPageEvent(this,"login_facebook")
                        4 -> ScreenTracker.trackPageEvent(this,"login_weibo")
                        8 -> ScreenTracker.trackPageEvent(this,"login_huawei")
                    }
                }
            }).show()
        }
        binding.obvitecButton.setOnClickListener {
            checkAgreement(binding.agreementCheckBox, binding.agreementText) { 
                val app = ExternalApp.OBVITEC
                // Checking the install first gives a missing app its own message. The catch below
                // covers an installed app that has no activity for this action.
                if (!AppUtils.isAppInstalled(app.packageName)) {
                    ToastUtils2.show(context, ResourceIds.obvitecNotInstalled)
                    // This ends only the agreement lambda, not the click listener.
                    return@checkAgreement
                }
                try {
                    val intent = Intent("com.alvero.obvitec.ui.SubsetLogin.Action")
                    intent.setPackage(app.packageName)
                    activityForResult.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils2.show(context, ResourceIds.subsetLoginUnavailable)
                }
            }
        }
    }

    /**
     * Registered in a property initializer so it exists before the fragment starts, as AndroidX
     * requires. A null result and a blank code both show the failure toast. Only a non-blank code
     * is passed on.
     */
    private val activityForResult = registerForActivityResult(CodeResultContract()) { result ->
        if (result != null) {
            if (!result.isBlank()) {
                viewModel.loginByDictCode(result, ScreenTracker.getFragmentPageName(this))
            } else {
                ToastUtils2.show(context, ResourceIds.subsetLoginFailed)
            }
        } else {
            ToastUtils2.show(context, ResourceIds.subsetLoginFailed)
        }
    }

    private fun initThirdLoginPlatformImg(view: RecyclerView) {
        val itemList = ThirdAuthConfig.getAuthTypeOptions(true)
        // One span per option puts every icon in a single row, so five options give five columns.
        // GridLayoutManager rejects a span count below 1, so the option list must not be empty.
        view.layoutManager = GridLayoutManager(view.context,itemList.size)
        val adapter = ListDivider()
        adapter.register(Int::class.javaObjectType, IconAdapter({ item ->
            checkAgreement(binding.agreementCheckBox, binding.agreementText) { 
                // Auth type -1 is the account (mail) login, 7 the phone binding
                if (item.authType == -1) {
                    (activity as LoginActivity).showLoginPage()
                } else {
                    // Type 7 opens the phone binding page instead of a third-party authorization.
                    if (item.authType == 7) {
                        baseCompatActivity?.let { it.showThirdLoginPhoneBinding() }
                    } else {
                        // OFF-PATH(logpages): the third-party sign-in is not in the build yet:
                        // ThirdAuthLauncher.launch(baseCompatActivity!!, item, viewModel.authorizeListener)
                    }
                }
                // Type 7 has no case, so opening phone binding is not tracked.
                when (item.authType) {
                    -1 -> ScreenTracker.trackPageEvent(this,"login_mail")
                    0 -> ScreenTracker.trackPageEvent(this,"login_wechat")
                    2 -> ScreenTracker.trackPageEvent(this,"login_QQ")
                    3 -> ScreenTracker.trackPageEvent(this,"login_facebook")
                    4 -> ScreenTracker.trackPageEvent(this,"login_weibo")
                    8 -> ScreenTracker.trackPageEvent(this,"login_huawei")
                }
            }
        }))
        adapter.items = itemList
        adapter.notifyDataSetChanged()
        view.adapter = adapter
    }

    private fun initView() {
        binding.termsText.text = Html.fromHtml(getString(
            ResourceIds.termsAgreementFormat,
            ThirdAuthConfig.formatLinkHtml(AppConfig.getInstance().termsOfUseUrl, getString(ResourceIds.termsOfUse)),
            ThirdAuthConfig.formatLinkHtml(AppConfig.getInstance().privacyUrl, getString(ResourceIds.privacyPolicy))
        ))
        // Without LinkMovementMethod the links from fromHtml still show but do not react to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        initListener()
        initThirdLoginPlatformImg(binding.recyclerViewThirdAuth)
    }

    override fun getCustomPageName(): String = "login_master"

    override fun loadTheme() {
        super.loadTheme()
        binding.backgroundView.setBackgroundResource(when (ThemeManager.instance.isDarkMode) {
            true -> DimenRes.backgroundDark
            else -> DimenRes.backgroundLight
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be inflated before initView, because the listeners read the lateinit
        // binding.
        binding = SubsetLoginBinding.inflate(inflater, container, false)
        initView()
        initListener()
        return binding.root
    }
}
