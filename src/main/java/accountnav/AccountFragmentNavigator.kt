/*
 * Extension functions on BaseActivity that open account and login screens. Each one builds a
 * fragment from a TheRouter route, passes its inputs as bundle extras, and hands it to
 * addFragment. addFragment adds the fragment over the activity's default container and pushes it
 * on the back stack, while replaceFragment swaps the container's content without a back-stack
 * entry. When a route yields no fragment, the show functions do nothing, and the get functions try
 * a custom route first and then fall back to a default one. The JvmName lets Java callers reach
 * these top-level functions through the class AccountFragmentNavigator.
 */
@file:JvmName("AccountFragmentNavigator")

package accountnav

import com.therouter.TheRouter

import android.util.Log

import androidx.fragment.app.Fragment

import app.config.AppConfig

import com.zalveno.accountui.ui.fragment.DictMainLoginFragment
import com.zalveno.base.account.AccountPreferences
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.ui.fragment.BaseCompatFragment

import feature.FeatureConfig

fun BaseActivity.showEmailLogin(isLastLogin: Boolean = false) {
    TheRouter.build("/HCAccount/EmailLoginFragment")
        .withBoolean("is_last_login", isLastLogin)
        .createFragment<Fragment>()?.let {
            addFragment(it)
        }
}
fun BaseActivity.showResetPassword(oldUsername:String?,oldPassword:String?){
    TheRouter.build("/HCAccount/ResetPasswordFragment")
        .withString("com.alvero.hcbase.USERNAME", oldUsername)
        .withString("com.alvero.hcbase.PASSWORD", oldPassword)
        .withBoolean("is_register", true)
        .createFragment<Fragment>()?.let {
            // Every call from this entry point passes is_register as true.
            addFragment(it)
        }
}

fun BaseActivity.addFragment(fragment: Fragment, tag: String? = null) {
    // Argument logging runs only in debug builds, so release builds never read the bundle here.
    if (AppConfig.getInstance().isDebugBuild()) {
        Log.d("fragnav", "addFragment: ${fragment.javaClass.name}")
        fragment.arguments?.keySet()?.forEach { key ->
            // 密码不输出到日志
            val value = if (key == "com.alvero.hcbase.PASSWORD") "***" else fragment.arguments?.get(key).toString()
            Log.d("fragnav", "key: $key  value: $value")
        }
    }
    // addToBackStack(null) lets Back pop this fragment and reveal the one below it. commit is
    // asynchronous, so the fragment is not yet attached when this returns.
    this.supportFragmentManager.beginTransaction()
        .add(this.defaultContainerId, fragment, tag)
        .addToBackStack(null)
        .commit()
}

private fun showDictMain(activity: BaseActivity) {
    (TheRouter.build("/HCAccount/DictMain").createFragment<Fragment>() as DictMainLoginFragment?)?.let {
        activity.addFragment(it)
    }
}

fun BaseActivity.replaceFragment(fragment: Fragment) {
    // No back-stack entry is added, so Back does not return to the replaced fragment.
    this.supportFragmentManager.beginTransaction()
        .replace(this.defaultContainerId, fragment)
        .commit()
}

fun BaseActivity.showPhoneNumber(isBind: Boolean = false) {
    TheRouter.build("/HCAccount/PhoneNumberFragment")
        .withBoolean("is_bind", isBind)
        .createFragment<Fragment>()?.let {
            addFragment(it)
        }
}

fun BaseActivity.showPhonePasswordAndSms(phone: String, countryCode: String, loginMode: Int, isLastLogin: Boolean) {
    TheRouter.build("/Login/PhonePasswordAndSMSFragment")
        .withString("com.alvero.hcbase.MOBILE_PHONE", phone)
        .withString("com.alvero.hcbase.COUNTRY_CODE", countryCode)
        .withInt("login_mode", loginMode)
        .withBoolean("is_last_login", isLastLogin)
        .createFragment<Fragment>()?.let {
            addFragment(it)
        }
}

fun BaseActivity.showExperimentPhonePswAndVer(number: String, code: String) {
    TheRouter.build("/HCAccount/ExperimentPhonePswAndVerFragment")
        .withString("com.alvero.hcbase.COUNTRY_CODE",code)
        .withString("com.alvero.hcbase.MOBILE_PHONE", number)
        .createFragment<Fragment>()?.let {
            addFragment(it)
        }
}

/**
 * The pad login page's phone button: phone + password (or code) with the last login's number and
 * country code.
 */
fun BaseActivity.showMobileLogin() {
    // Falls back to country code "86" when none was saved; the saved phone number is passed as it
    // is, even if empty.
    showExperimentPhonePswAndVer(AccountPreferences.INSTANCE.loginPhoneNumber,
        AccountPreferences.INSTANCE.loginCountryCode.ifEmpty { "86" })
}

fun BaseActivity.showSetupPassword(fromLogin: Boolean) {
    TheRouter.build("/HCAccount/SetupPasswordFragment")
        .withBoolean("FROM_LOGIN", fromLogin)
        .createFragment<Fragment>()?.let {
            // Uses replace rather than add, so the setup screen takes the container's place and
            // does not go on the back stack.
            replaceFragment(it)
        }
}

private fun showSubsetLogin(activity: BaseActivity) {
    val fragment =
        TheRouter.build("/Login/SubsetLoginFragment")
            .createFragment<Fragment>()
    fragment?.let {
        activity.addFragment(it)
    }
}

fun BaseActivity.showThirdLoginPhoneBinding() {
    TheRouter.build("/HCAccount/ThirdLoginPhoneBindingFragment")
        .createFragment<Fragment>()?.let {
            addFragment(it)
        }
}

fun BaseActivity.showThirdPartyLogin() {
    TheRouter.build("/Login/ThirdPartyLoginFragment")
        .createFragment<Fragment>()?.let {
            addFragment(it)
        }
}

fun BaseActivity.showPhoneVerification(number: String, code: String, isBind: Boolean = false) {
    TheRouter.build("/HCAccount/PhoneVerificationFragment")
        .withString("com.alvero.hcbase.COUNTRY_CODE", code)
        .withString("com.alvero.hcbase.MOBILE_PHONE", number)
        .withBoolean("is_bind", isBind)
        .createFragment<Fragment>()?.let {
            addFragment(it)
        }
}

fun BaseActivity.getAccountCenterFragment(): Fragment {
    // Tries the custom account-center route first and uses the default route only if that yields
    // null.
    return TheRouter.build("/AccountCenterCustom/AccountCenterFragment")
        .createFragment<Fragment>() ?: TheRouter.build("/AccountCenter/AccountCenterFragment")
        .createFragment<Fragment>() as Fragment
}

fun BaseActivity.getEditSignFragment(): Fragment {
    // Falls back to getEditTextFragment, which itself tries a custom route and then a default one,
    // so up to three routes are tried.
    return TheRouter.build("/EditTextSign/EditSignFragment")
        .createFragment<Fragment>() ?: this.getEditTextFragment()
}

fun BaseActivity.getEditTextFragment(): Fragment {
    return TheRouter.build("/EditTextCustom/EditTextFragment")
        .createFragment<Fragment>() ?: TheRouter.build("/EditText/EditTextFragment")
        .createFragment<Fragment>() as Fragment
}

fun BaseActivity.showLogin() {
    // Pad builds show the DictMain login, and other builds try the custom subset login first.
    if (FeatureConfig.isPadFunction()) {
        showDictMain(this)
    } else {
        val fragment =
            TheRouter.build("/LoginCustom/SubsetLoginFragment")
                .createFragment<Fragment>()
        fragment?.let {
            (it as BaseCompatFragment).arguments = intent.extras
            addFragment(it)
        } ?: run {
            showSubsetLogin(this)
        }
    }
}
