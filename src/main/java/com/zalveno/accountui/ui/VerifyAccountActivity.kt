package com.zalveno.accountui.ui

import account.support.ResourceIds
import account.viewmodel.AccountSecurityViewModel
import analytics.ScreenTracker
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.binding.LoginTabsBinding
import app.postcard.RoutePostcard
import app.resource.Resource
import app.route.ActivityHelper
import app.util.ActivityTransitionUtils
import app.util.ToastUtils2
import com.zalveno.accountui.ui.fragment.EmailMessageFragment
import com.zalveno.accountui.ui.fragment.PhoneMessageFragment
import com.zalveno.accountui.ui.fragment.PhonePasswordFragment
import com.zalveno.base.account.AccountManager
import login.LoginTabsActivity

/**
 * Verification tabs shown before an account action. actionType is passed to every view model check
 * and to navigateTo.
 */
class VerifyAccountActivity : LoginTabsActivity() {
    /**
     * Initial tab. It becomes 1 only when the phone-password tab is added, and that tab always
     * follows the phone-code tab at index 0.
     */
    private var pageIndex = 0
    private val accountViewModel: AccountSecurityViewModel by viewModels()
    /**
     * With the default "change_password" value, the phone-password tab is never offered.
     */
    var actionType: String = "change_password"


    override fun addFragments(fragments: ArrayList<Fragment>) {
        super.addFragments(fragments)
        val user = AccountManager.getUser()
        val hasPhone = user.hasPhone()
        val region = user.countryCode()
        val phone = user.phoneNumber()

        val email = user.email()
        val hasPwd = user.hasPassword()


        if (hasPhone) {
            titles.add(getString(ResourceIds.verifyByPhoneCode))
            fragments.add(
                PhoneMessageFragment.newInstance(
                    region, phone, hasLoginPassword = false
                )
            )
        }

        if (hasPhone && hasPwd && actionType != "change_password") {
            pageIndex++
            titles.add(getString(ResourceIds.verifyByPhonePassword))
            fragments.add(
                PhonePasswordFragment.newInstance(region, phone, hasLoginPassword = false)
            )
        }
        // The email tab needs both an email and a login password.
        if (email.isNotEmpty() && hasPwd) {
            //邮箱
            titles.add(getString(ResourceIds.verifyByEmail))
            fragments.add(
                EmailMessageFragment.newInstance(email, hasLoginPassword = false)
            )

        }
        // Keeps every tab's fragment alive, including any added by super, so switching tabs does
        // not rebuild them.
        viewBinding.viewPager.offscreenPageLimit = fragments.size
        // This is the exact negation of the tab conditions above. When no verification method
        // exists, the user goes straight to the action's destination.
        if (!hasPhone && (email.isEmpty() || !hasPwd)) {
            accountViewModel.navigateTo(actionType)
        }
    }

    override fun initViews(viewBinding: LoginTabsBinding) {
        super.initViews(viewBinding)
        viewBinding.titleText.text = getString(ResourceIds.verifyAccountTitle)
        viewBinding.subtitleText.text = getString(ResourceIds.verifyAccountSubtitle)
    }

    override fun loginWithEmailCode(email: String, verifyCode: String) {
        super.loginWithEmailCode(email, verifyCode)
        accountViewModel.verifyEmailCode(email, verifyCode, actionType)
    }


    override fun loginWithPhonePassword(countryCode: String, phoneNumber: String, password: String) {
        super.loginWithPhonePassword(countryCode, phoneNumber, password)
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
        super.onCreate(savedInstanceState)
        // This relies on addFragments having already run during super.onCreate. Otherwise
        // pageIndex would still be 0.
        viewBinding.viewPager.currentItem = pageIndex

        accountViewModel.loadingStatus.observe(this) {
            if (it) {
                showProgress()
            } else {
                hiddenProgress()
            }
        }
        accountViewModel.toastMessage.observe(this, { message ->
            ToastUtils2.showToast(this, message)
        })
        accountViewModel.routePath.observe(this) { postcard ->
            ActivityTransitionUtils.startWithAnim(ActivityHelper.createPostcard(postcard), this)
            // Finishing after navigation keeps Back from returning to the verification screen.
            finish()
        }
        accountViewModel.errorMessage.observe(this) {
            showProgressWithAutoDismiss(true, text = it, 4)
        }
        accountViewModel.passwordPage.observe(this) { res: Resource<*> ->
            val postcard = res.data as RoutePostcard?
            if (postcard != null) {
                ActivityTransitionUtils.startWithAnim(postcard, this)
            }
            // The activity finishes even when no postcard is delivered.
            finish()

        }
    }
}
