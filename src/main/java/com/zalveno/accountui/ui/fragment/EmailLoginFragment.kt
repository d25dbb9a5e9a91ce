package com.zalveno.accountui.ui.fragment

import account.viewmodel.LoginViewModel
import accountnav.showLogin
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import app.common.DialogUtils
import app.config.ThemeManager
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import com.obvitec.kaiwa.R
import event.AccountEvent
import org.greenrobot.eventbus.EventBus

/**
 * E-mail + password login page (route /HCAccount/EmailLoginFragment). Empty fields are refused
 * with the login screens' tips (0 empty e-mail, 1 empty password) before anything is sent. An
 * address with no account opens the sign-up page with what was typed; after an e-mail login
 * (is_last_login) the page links to the other login methods.
 */
class EmailLoginFragment : BaseCompatFragment() {
    @JvmField
    var isFromLastLogin = false
    private val viewModel: LoginViewModel by activityViewModels()
    // set by this page's login until it is answered, so a "no account" answer to another page's login doesn't count
    private var loginSent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EmailLoginFragment__TheRouter__Autowired.autowiredInject(this)
        val root = inflater.inflate(R.layout.fragment_email_login, container, false)
        val email = root.findViewById<EditText>(R.id.email_login_email)
        val password = root.findViewById<EditText>(R.id.email_login_password)
        root.findViewById<View>(R.id.email_login_button).setOnClickListener {
            val mail = email.text.toString().trim()
            val secret = password.text.toString()
            when {
                mail.isEmpty() -> DialogUtils.showProgress(baseCompatActivity, 0, false)
                secret.isEmpty() -> DialogUtils.showProgress(baseCompatActivity, 1, false)
                else -> {
                    loginSent = true
                    viewModel.loginByEmail(mail, secret)
                }
            }
        }
        viewModel.toastLive.observe(viewLifecycleOwner) {
            if (loginSent && it == getString(R.string.account_error_no_account)) {
                EventBus.getDefault().post(AccountEvent("login_show_sign_up_account", "LOGIN",
                    email.text.toString().trim(), password.text.toString()))
            }
            loginSent = false // any answer ends this page's login
        }
        root.findViewById<View>(R.id.email_login_other).apply {
            visibility = if (isFromLastLogin) View.VISIBLE else View.GONE
            setOnClickListener { (activity as BaseActivity).showLogin() }
        }
        return root
    }

    // added over the page below: the page's own background hides it, as on the other login pages
    override fun loadTheme() {
        super.loadTheme()
        view?.background = ThemeManager.instance.logoDrawable
    }

    override fun getCustomPageName(): String = "login_mail"
}
