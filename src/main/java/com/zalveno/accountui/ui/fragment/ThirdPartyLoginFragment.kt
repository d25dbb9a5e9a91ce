/*
 * Offers a one-tap login for the last account signed in on the device, plus a link to the full
 * login screen. initView fills the avatar and labels from the stored last user id, and
 * initListener repeats the stored login type: third-party types go through ShareAuthManager, type
 * 9 through the Obvitec app via activityForResult, and anything else to showLogin. The login type
 * is captured once when the fragment is constructed, so the label, tracking and click behaviour
 * all use that same value.
 */
package com.zalveno.accountui.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.support.ResourceIds
import account.viewmodel.LoginViewModel
import accountnav.showLogin
import analytics.ScreenTracker
import app.account.CodeResultContract
import app.binding.ProfileItemBinding
import app.config.ThemeManager
import external.ExternalApp
import app.image.ImageLoader
import app.image.ImageTarget
import app.image.ImageType
import shareauth.ShareAuthManager
import app.share3.ThirdAuthConfig
import app.theme.LoginTheme
import app.toast.ToastUtils2
import com.blankj.utilcode.util.AppUtils
import com.zalveno.base.account.AccountManager
import com.zalveno.base.account.AccountPreferences
import com.alvero.hcbase.entities.UserInfoItem
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import com.alvero.hcbase.widget.MojiToolbar

class ThirdPartyLoginFragment : BaseCompatFragment() {
    private val viewModel: LoginViewModel by activityViewModels()
    private lateinit var binding: ProfileItemBinding
    /**
     * Read once at construction; later changes to AccountManager.loginType do not reach this
     * fragment.
     */
    private val lastLoginType = AccountManager.loginType

    private fun initView() {
        val userId = AccountPreferences.INSTANCE.lastLoginUserId
        // An empty id or "guest" returns early, leaving the avatar and both texts as the layout
        // defines them.
        if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, "guest")) return
        val userInfo = UserInfoItem(userId)
        val target: ImageTarget = ImageTarget
            .companion.create(ImageType.AVATAR, userInfo.userId, 1, userInfo.vTag, null)
        ImageLoader.getInstance().loadImageWithPlaceholder(context, binding.avatarView, target, null)
        binding.timeView.text = userInfo.name
        // nameView carries the last-login label built from lastLoginType, and it is also the view
        // that repeats that login when tapped.
        binding.nameView.text = getString(ResourceIds.lastLoginFormat, ThirdAuthConfig.getAuthTypeLabel(lastLoginType))
    }

    /**
     * Unlisted types fall through to a generic label, so type 7 is reported as "type: 7".
     */
    private fun convertTypeToString(type: Int): String {
        return when (type) {
            0 -> "login_last_wechat"
            2 -> "login_last_QQ"
            4 -> "login_last_xinlang"
            8 -> "login_last_huawei"
            9 -> "login_last_obvitec"
            else -> "type: $type"
        }
    }

    private fun initListener() {
        binding.nameView.setOnClickListener {
            // The event is recorded before the branch below, so it fires even when the Obvitec app
            // turns out to be missing.
            ScreenTracker.trackEventWithParams(
                "login_confirm",
                mapOf("login_method" to convertTypeToString(lastLoginType)),
                ScreenTracker.getFragmentPageName(this)
            )
            // Types 0, 2, 4 and 8 log in through a third-party platform, 9 through Obvitec
            when (lastLoginType) {
                0, 2, 4, 8 -> {
                    // The auth item is rebuilt from the stored type alone; the !! below throws if
                    // no activity is attached.
                    val item = ThirdAuthConfig.createAuthItem(lastLoginType)
                    ShareAuthManager.authorize(baseCompatActivity!!, item, viewModel.getAuthorizeListener())
                }
                9 -> {
                    val app = ExternalApp.OBVITEC
                    if (!AppUtils.isAppInstalled(app.packageName)) {
                        ToastUtils2.show(context, ResourceIds.obvitecNotInstalled)
                        // Leaves the click listener without launching when the package is missing.
                        return@setOnClickListener
                    }
                    try {
                        val intent = Intent("com.alvero.obvitec.ui.SubsetLogin.Action")
                        intent.setPackage(app.packageName)
                        activityForResult.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils2.show(context, ResourceIds.subsetLoginUnavailable)
                    }
                }
                else -> (activity as BaseActivity).showLogin()
            }
        }
        binding.subtitleView.setOnClickListener {
            ScreenTracker.trackPageEvent(this,"login_otherLogin")
            (activity as BaseActivity).showLogin()
        }
    }

    /**
     * A null result is ignored without any message, while a blank code shows the failure toast and
     * a non-blank one is logged in.
     */
    private val activityForResult = registerForActivityResult(CodeResultContract()) { result ->
        if (result != null) {
            if (!result.isBlank()) {
                viewModel.loginByDictCode(result, ScreenTracker.getFragmentPageName(this))
            } else {
                ToastUtils2.show(context, ResourceIds.subsetLoginFailed)
            }
        }
    }

    override fun getCustomPageName(): String = "login_lastThird"

    override fun initMojiToolbar(mojiToolbar: MojiToolbar?) {
        super.initMojiToolbar(mojiToolbar)
        mojiToolbar?.showAlternateBackIcon()
    }

    override fun loadTheme() {
        super.loadTheme()
        // view is null until onCreateView has returned, in which case the ?. operator skips
        // setting the background.
        view?.background = ThemeManager.instance.logoDrawable
        val loginTheme = ThemeManager.instance
            .getTheme("login_theme", LoginTheme::class.java)
        // The button colour from the login theme is applied to timeView.
        binding.timeView.setTextColor(loginTheme.buttonColor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView and initListener both use binding, so it has to be inflated first.
        binding = ProfileItemBinding.inflate(inflater, container, false)
        initView()
        initListener()
        return binding.root
    }
}
