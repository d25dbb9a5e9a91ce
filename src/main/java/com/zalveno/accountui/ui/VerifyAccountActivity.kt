/*
 * Builds the verification tabs shown before an account action, choosing phone code, phone password
 * and email code pages from what the logged-in user has bound. Each tab's login callback is
 * forwarded to AccountSecurityViewModel together with actionType, which is injected before
 * super.onCreate so initFragments can read it. The view model's LiveData then drives progress,
 * toasts, errors and the move to the next route, after which this activity finishes. A user with
 * neither phone nor email is sent straight on through the view model.
 */
package com.zalveno.accountui.ui

import account.support.ResourceIds
import account.viewmodel.AccountSecurityViewModel
import analytics.ScreenTracker
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import binding.LoginTabsBinding
import app.router.RoutePostcard
import data.Resource
import app.navigation.ActivityHelper
import app.util.ActivityTransitionUtils
import app.toast.ToastUtils2
import com.zalveno.accountui.ui.fragment.EmailMessageFragment
import com.zalveno.accountui.ui.fragment.PhoneMessageFragment
import com.zalveno.accountui.ui.fragment.PhonePasswordFragment
import com.zalveno.base.account.AccountManager
import login.LoginTabsActivity

class VerifyAccountActivity : LoginTabsActivity() {
    /**
     * Tab to open first: 0, or 1 when the phone password tab follows the phone code tab.
     */
    private var pageIndex = 0
    private val accountViewModel: AccountSecurityViewModel by viewModels()
    /**
     * The default change_password hides the phone password tab; the autowired injection in
     * onCreate can overwrite it.
     */
    @JvmField
    var actionType: String = "change_password"


    override fun initFragments(fragments: ArrayList<Fragment>) {
        super.initFragments(fragments)
        val user = AccountManager.user
        val hasPhone = user.hasMobile()
        val region = user.countryCode2
        val phone = user.mobile2

        val email = user.email2
        val hasPwd = user.hasPassword2


        if (hasPhone) {
            titles.add(getString(ResourceIds.verifyByPhoneCode))
            fragments.add(
                PhoneMessageFragment.newInstance(
                    phone, region, isEnableAccountView = false
                )
            )
        }

        // Example: a user with phone and password and actionType other than change_password gets
        // tabs phone code then phone password, and pageIndex becomes 1 so the password tab opens
        // first.
        if (hasPhone && hasPwd && actionType != "change_password") {
            pageIndex++
            titles.add(getString(ResourceIds.verifyByPhonePassword))
            fragments.add(
                PhonePasswordFragment.newInstance(phone, region, enableAccountView = false)
            )
        }
        // The email tab needs a bound email.
        if (email.isNotEmpty()) {
            //邮箱
            titles.add(getString(ResourceIds.verifyByEmail))
            fragments.add(
                EmailMessageFragment.newInstance(email, hasLoginPassword = false)
            )

        }
        // Keeps every tab's page alive so switching tabs does not rebuild the fragments.
        viewBinding.viewPager.offscreenPageLimit = fragments.size
        // With no phone and no email there is nothing to verify against, so verification is
        // skipped even when a password exists.
        if (!hasPhone && email.isEmpty()) {
            accountViewModel.navigateTo(actionType)
        }
    }

    override fun initViews(viewBinding: LoginTabsBinding) {
        super.initViews(viewBinding)
        viewBinding.titleView.text = getString(ResourceIds.verifyAccountTitle)
        viewBinding.subtitleText.text = getString(ResourceIds.verifyAccountSubtitle)
    }

    override fun loginWithEmailCode(email: String, verifyCode: String) {
        super.loginWithEmailCode(email, verifyCode)
        // Each login override keeps the base handling and then verifies through the view model,
        // passing actionType so the result leads to the pending action.
        accountViewModel.verifyEmailCode(email, verifyCode, actionType)
    }


    override fun loginWithPhonePassword(countryCode: String, phoneNumber: String, password: String) {
        super.loginWithPhonePassword(countryCode, phoneNumber, password)
        // Only the phone password path also reports the current screen name.
        accountViewModel.verifyPhonePassword(
            countryCode,
            phoneNumber,
            password,
            actionType,
            ScreenTracker.getActivityPageName(this)
        )
    }

    override fun loginWithPhoneCode(countryCode: String, phoneNumber: String, verifyCode: String) {
        super.loginWithPhoneCode(countryCode, phoneNumber, verifyCode)
        accountViewModel.verifyPhoneCode(countryCode, phoneNumber, verifyCode, actionType)
    }


    override fun loginWithEmailPassword(email: String, password: String) {
        super.loginWithEmailPassword(email, password)
        accountViewModel.checkEmailPassword(email, password, actionType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The route's "from" must be in actionType before super.onCreate builds the tabs.
        VerifyAccountActivity__TheRouter__Autowired.autowiredInject(this)
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate because initFragments, run from there, is what sets
        // pageIndex.
        viewBinding.viewPager.currentItem = pageIndex

        accountViewModel.loadingStatus.observe(this) {
            if (it) {
                showProgress()
            } else {
                hiddenProgress()
            }
        }
        accountViewModel.message().observe(this, { message ->
            ToastUtils2.show(this, message)
        })
        // Opening the next screen and finishing here means back from that screen does not return
        // to verification.
        accountViewModel.routePath.observe(this) { postcard ->
            ActivityTransitionUtils.startWithAnim(ActivityHelper.build(postcard), this)
            finish()
        }
        accountViewModel.errorMessage.observe(this) {
            showProgressWithAutoDismiss(true, it, 4)
        }
        accountViewModel.passwordPage.observe(this) { res: Resource<*> ->
            val postcard = res.getData() as RoutePostcard?
            if (postcard != null) {
                ActivityTransitionUtils.startWithAnim(postcard, this)
            }
            // Finishes whether or not the payload carried a postcard.
            finish()

        }
    }
}
