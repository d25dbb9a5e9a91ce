package com.zalveno.accountui.ui

import resource.R
import analytics.ScreenTracker
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalveno.accountui.ui.fragment.PhoneMessageFragment
import login.LoginTabsActivity

/**
 * 绑定手机号页面
 */
class BindPhoneActivity : LoginTabsActivity() {
    @JvmField
    var isFromSmallClass: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // FROM_SMALL_CLASS must be in isFromSmallClass before super.onCreate builds the tab.
        BindPhoneActivity__TheRouter__Autowired.autowiredInject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initFragments(fragments: ArrayList<Fragment>) {
        super.initFragments(fragments)

        // isFromSmallClass is read when the fragments are built, so it must be set before this runs.
        fragments.add(PhoneMessageFragment.newInstance(isFromSmallClass = isFromSmallClass))
        titles.add(getString(R.string.phone))
        viewBinding.titleView.text = getString(R.string.account_bind_phone)
    }

    /**
     * Phone-code submission binds the number to the current account instead of logging in.
     */
    override fun loginWithPhoneCode(
        countryCode: String,
        phoneNumber: String,
        verifyCode: String
    ) {
        // The tracked event includes the phone number and is sent before the bind request.
        ScreenTracker.trackEventWithParams(
            "login_bind_complete",
            mapOf("phone" to phoneNumber),
            ScreenTracker.getActivityPageName(this)
        )
        viewModel.verifyPhoneCode(countryCode, phoneNumber, verifyCode)
    }
}
