/*
 * Shows the account and security settings screen: it hosts a routed preference fragment, fills its
 * rows from the view model's bind-account list and the current user, and starts third-party
 * binding or unbinding when a row is tapped. onCreate registers account listeners, adds the
 * fragment, wires the observers and then calls loadItems, and each list emission refreshes the
 * fragment's rows by key. Binding stores pendingAuthItem before ShareAuthManager.authorize, and
 * the activity result is routed back through dispatchAuthResult. Unbinding stores pendingBindItem
 * before checkStatus, and the result observer reads it. Login, user-change and bindEmail events
 * reload the list or close the screen.
 */
package com.zalveno.accountui.ui

import account.viewmodel.AuthorizeViewModel
import viewmodel.AuthorizeViewModelFactory
import androidx.preference.PreferenceGroupAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import app.config.AppConfig
import app.config.ThemeManager
import app.config.session.NetworkMonitor
import repository.AuthorizeRepository
import app.dialog2.DialogBuilder
import app.share3.ThirdAuthConfig
import com.zalveno.accountui.ui.fragment.AccountAndSecuritySettingsFragment
import com.zalveno.base.account.AccountManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alvero.hcbase.entities.BindAccountItem
import com.alvero.hcbase.entities.ThirdAuthItem
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.widget.MojiToolbar
import com.alvero.hcbase.widget.TextViewPreference
import app.toast.ToastUtils2 as ToastUtils
import shareauth.ShareAuthManager
import app.social.AuthResult
import app.social.SocialAuthBase
import com.therouter.TheRouter
import resource.R

class AccountAndSecuritySettingsActivity :
    BaseActivity(),
    AccountManager.AccountLoginListener,
    AccountManager.UserChangeListener {

    /**
     * Built lazily with a factory holding a new AuthorizeRepository, so the instance is first
     * created when initObserver runs in onCreate.
     */
    private val viewModel : AuthorizeViewModel by lazy {
        ViewModelProvider(this, AuthorizeViewModelFactory(AuthorizeRepository()))
            .get(AuthorizeViewModel::class.java)
    }

    /**
     * Set when an unbind is confirmed; the result observer compares its accountType with
     * AccountManager.loginType.
     */
    private var pendingBindItem : BindAccountItem? = null
    /**
     * Set just before authorize starts; while it is null, dispatchAuthResult ignores every
     * activity result.
     */
    private var pendingAuthItem : ThirdAuthItem? = null

    /**
     * Assigned in onCreate before initObserver, because the items observer reads
     * fragment.listView.
     */
    lateinit var fragment: AccountAndSecuritySettingsFragment

    /**
     * Forwards an activity result to ShareAuthManager only after this screen started an
     * authorization whose type is in the supported set.
     */
    private fun dispatchAuthResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val item = pendingAuthItem ?: return
        if (isSupportedAuthType(item.authType)) {
            ShareAuthManager.handleActivityResult(requestCode, resultCode, data)
        }
    }

    private fun isSupportedAuthType(authType: Int): Boolean {
        // For example, authType 2 is forwarded, while authType 0 (the WeChat row's type) is not.
        return listOf(2, 4, 3, 8).contains(authType)
    }

    /**
     * The title and message are formatted with item?.title, so a null item formats a null title.
     */
    private fun showUnbindDialog(item: BindAccountItem?) {
        val dialog = DialogBuilder(this)
        dialog.create()
        dialog.setTitle(resources.getString(R.string.unbind_account_title, item?.title))
        dialog.setMessage(resources.getString(R.string.unbind_account_desc, item?.title))
        dialog.setNeutralButton { dialog.dismiss() }
        dialog.setPositiveButton(resources.getString(R.string.confirm)) {
            dialog.dismiss()
            pendingBindItem = item
            // The progress shown here is hidden by the result observer once checkStatus reports
            // back.
            showProgress()
            viewModel.checkStatus(item!!.accountType)
        }
        dialog.show()
    }

    /**
     * Shows the nickname when the account is bound and the not-binding text otherwise. It changes
     * nothing when no item exists for the type or the row is not a TextViewPreference.
     */
    private fun bindPreferenceSummary(item: BindAccountItem?, preference: Preference) {
        if (item == null || preference !is TextViewPreference) {
            return
        }
        preference.setText(if (item.isBind) {
            item.nickName
        } else {
            getString(R.string.not_binding)
        })
    }

    private fun bindFacebookPreference(items: List<BindAccountItem>, preference: Preference) {
        // Uses the first item of type 3. When the list has no such item, the row keeps its text
        // and a tap does nothing, because bindAccount returns on null.
        val item = items.find { it.accountType == 3 }
        bindPreferenceSummary(item, preference)
        if (preference is TextViewPreference) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (!isDestroyed) bindAccount(item)
                // Returning false reports the click as not consumed, so the preference's default
                // click handling still runs.
                false
            }
        }
    }

    private fun bindSinaPreference(items: List<BindAccountItem>, preference: Preference) {
        // The Sina row uses accountType 4, and its click wiring follows the same pattern as the
        // Facebook row.
        val item = items.find { it.accountType == 4 }
        bindPreferenceSummary(item, preference)
        if (preference is TextViewPreference) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (!isDestroyed) bindAccount(item)
                false
            }
        }
    }

    private fun bindHwPreference(items: List<BindAccountItem>, preference: Preference) {
        // The Hw row uses accountType 8, which bindAccount also checks against the remote-config
        // flag.
        val item = items.find { it.accountType == 8 }
        bindPreferenceSummary(item, preference)
        if (preference is TextViewPreference) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (!isDestroyed) bindAccount(item)
                false
            }
        }
    }

    private fun bindWechatPreference(items: List<BindAccountItem>, preference: Preference) {
        // The WeChat row uses accountType 0, which isSupportedAuthType does not list.
        val item = items.find { it.accountType == 0 }
        bindPreferenceSummary(item, preference)
        if (preference is TextViewPreference) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (!isDestroyed) bindAccount(item)
                false
            }
        }
    }

    private fun bindQqPreference(items: List<BindAccountItem>, preference: Preference) {
        // The QQ row uses accountType 2.
        val item = items.find { it.accountType == 2 }
        bindPreferenceSummary(item, preference)
        if (preference is TextViewPreference) {
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (!isDestroyed) bindAccount(item)
                false
            }
        }
    }

    /**
     * Checks run in order: an unbound type 1 stops with a toast; an unbound type 8 stops when
     * remote config is disabled; a user with neither a mobile number nor an email stops with a
     * failure toast. After that, a bound item opens the unbind dialog and an unbound one starts
     * authorization.
     */
    fun bindAccount(bindAccountItem: BindAccountItem?) {
        if (bindAccountItem == null) return

        if (bindAccountItem.accountType == 1 &&
            !bindAccountItem.isBind
        ) {
            ToastUtils.show(
                this,
                resources.getString(R.string.facebook_need_install)
            )
            return
        }

        if (bindAccountItem.accountType == 8 &&
            !AppConfig.getInstance().isRemoteConfigEnabled() &&
            !bindAccountItem.isBind
        ) {
            ToastUtils.show(
                this,
                resources.getString(R.string.hw_need_update)
            )
            return
        }

        val isPhoneBinded = AccountManager.user.hasMobile()
        val email: String = AccountManager.user.email2
        if (!isPhoneBinded && email.isEmpty()) {
            Toast.makeText(this, R.string.account_binding_failure, Toast.LENGTH_SHORT).show()
            return
        }

        if (bindAccountItem.isBind) {
            showUnbindDialog(bindAccountItem)
        } else {
            // Stored before authorize so onActivityResult can forward the platform's result. The
            // fail and cancel callbacks do nothing, so the item stays set.
            pendingAuthItem = ThirdAuthItem().also {
                it.authType = bindAccountItem.accountType
            }
            ShareAuthManager.authorize(this, pendingAuthItem!!, object : SocialAuthBase.Callback {
                override fun onSuccess(authorizeResult: AuthResult) {
                    // A successful authorize here reaches authorizeStatus, whose observer reloads
                    // the list.
                    viewModel.authorize(authorizeResult)
                }

                override fun onFail() {

                }

                override fun onCancel() {

                }

            })
        }
    }

    /**
     * Walks every adapter row and dispatches by preference key, leaving rows with other keys
     * untouched. Click listeners are reassigned on every refresh.
     */
    fun updateBindingPreferences(bindAccountItems: List<BindAccountItem>, adapter: PreferenceGroupAdapter) {
        val itemCount = adapter.itemCount
        for (i in 0 until itemCount) {
            val preference = adapter.getItem(i) ?: continue
            when (preference.key) {
                "wechat_binding_setting" ->
                    bindWechatPreference(bindAccountItems, preference)

                "QQ_binding_setting" ->
                    bindQqPreference(bindAccountItems, preference)

                "sinawebo_binding_setting" ->
                    bindSinaPreference(bindAccountItems, preference)

                "facebook_binding_setting" ->
                    bindFacebookPreference(bindAccountItems, preference)

                "hw_binding_setting" ->
                    bindHwPreference(bindAccountItems, preference)

                "phone_setting" -> {
                    // Shows mobile2 only when hasMobile is true, and the not-binding text
                    // otherwise.
                    if (preference is TextViewPreference) {
                        val phone =
                            if (AccountManager.user.hasMobile()) AccountManager.user.mobile2
                            else getString(R.string.not_binding)
                        preference.setText(phone)
                    }
                }

                "email_setting" -> {
                    if (preference is TextViewPreference) {
                        var email = AccountManager.user.email2
                        if (email.isEmpty()) {
                            email = getString(R.string.not_binding)
                        }

                        preference.setText(email)
                    }
                }

                "third_party_binding_setting" -> {
                    // Hides the third-party group when the view model returns no bind items.
                    preference.isVisible = bindAccountItems.isNotEmpty()
                }
            }
        }
    }

    /**
     * The event's Boolean value is ignored, so any bindEmail post triggers a reload.
     */
    private fun refreshOnBindEmail(bindEmail: Boolean?) {
        viewModel.loadItems()
    }

    override fun initMojiToolbar(toolbar: MojiToolbar?) {
        super.initMojiToolbar(toolbar)
        toolbar?.setTitle(getString(R.string.user_info_acount_setting))
    }

    fun initObserver() {
        // Fills each item's icon and name from ThirdAuthConfig by account type before the rows use
        // them.
        viewModel.items.observe(this) { items ->
            for (item in items) {
                item.imgRes = ThirdAuthConfig.getAuthTypeIconRes(item.accountType)
                item.authName = ThirdAuthConfig.getAuthName(item.accountType)
            }

            // Rows update only when the list adapter is a PreferenceGroupAdapter; otherwise this
            // emission changes nothing on screen.
            if (fragment.listView.adapter is PreferenceGroupAdapter) {
                updateBindingPreferences(
                    items,
                    fragment.listView.adapter as PreferenceGroupAdapter
                )
            }
        }

        // On success, the user type is set to -1000 only when the current login type matches the
        // unbound account, and the list is reloaded. A failure toast appears only when the network
        // is connected.
        viewModel.result.observe(this) {
            hiddenProgress()
            if (it) {
                ToastUtils.show(
                    this,
                    resources.getString(R.string.account_unbind_sucessed)
                )

                val loginType = AccountManager.loginType
                if (loginType == pendingBindItem!!.accountType) {
                    AccountManager.setUserType(-1000)
                }

                viewModel.loadItems()
            } else if (NetworkMonitor.getInstance().isConnected) {
                ToastUtils.show(
                    this,
                    resources.getString(R.string.account_unbind_failed)
                )
            }
        }

        viewModel.progress().observe(this) {
            if (it) {
                showProgress()
            } else {
                hiddenProgress()
            }
        }

        viewModel.message().observe(this) {
            ToastUtils.show(this, it)
        }

        // Only a true status reloads the list; false is ignored here.
        viewModel.authorizeStatus.observe(this) {
            if (it) {
                viewModel.loadItems()
            }
        }
    }

    override fun isImmerseBarEnable(): Boolean {
        return true
    }

    override fun isSupportRemoveAllFragment(): Boolean {
        return true
    }

    override fun onAccountLogin() {
    }

    override fun onAccountLogout() {
        // When the account logs out, the screen closes unless the activity is already destroyed.
        if (isDestroyed) return
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultContentView(true)
        setRootBackground(ThemeManager.instance.logoDrawable)

        // These listeners are removed in onDestroy; without that, AccountManager would keep
        // calling back into a finished activity.
        AccountManager.addLoginListener(this)
        AccountManager.addUserChangeListener(this)

        // Creates the fragment through its TheRouter path and adds it with commitAllowingStateLoss
        // into the default container.
        fragment = TheRouter.build("/Account/AccountAndSecuritySettingsFragment")
            .createFragment<AccountAndSecuritySettingsFragment>() as AccountAndSecuritySettingsFragment
        supportFragmentManager.beginTransaction()
            .add(
                getDefaultContainerId(),
                fragment
            )
            .commitAllowingStateLoss()

        // Observers are attached before the first loadItems call, and after the fragment is
        // assigned, because the items observer reads it.
        initObserver()

        viewModel.loadItems()

        // Observed with this activity's lifecycle, so bindEmail events arrive only while the
        // screen is alive.
        LiveEventBus
            .get<Boolean>("bindEmail")
            .observe(this, ::refreshOnBindEmail)
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountManager.removeLoginListener(this)
        AccountManager.removeUserChangeListener(this)
        // Releases ShareAuthManager after the listeners are removed.
        ShareAuthManager.release()
    }

    override fun onUserChange(userType: Int, reload: Boolean) {
        if (isDestroyed) return

        // Only user types 1 and 2 reload the list; other types and the reload flag are ignored.
        if (userType == 1 ||
            userType == 2
        ) {
            viewModel.loadItems()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the result for third-party authorization first, then passes it on to super.
        dispatchAuthResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
