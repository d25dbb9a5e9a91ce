package com.zalveno.accountui.ui.fragment

import account.viewmodel.LoginViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import app.common.DialogUtils
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import com.obvitec.kaiwa.R

/**
 * E-mail + password login page (route /HCAccount/EmailLoginFragment). Empty fields are refused
 * with the login screens' tips (0 empty e-mail, 1 empty password) before anything is sent.
 */
class EmailLoginFragment : BaseCompatFragment() {
    @JvmField
    var isFromLastLogin = false
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isFromLastLogin = arguments?.getBoolean("is_last_login") ?: false
        val root = inflater.inflate(R.layout.fragment_email_login, container, false)
        val email = root.findViewById<EditText>(R.id.email_login_email)
        val password = root.findViewById<EditText>(R.id.email_login_password)
        root.findViewById<View>(R.id.email_login_button).setOnClickListener {
            val mail = email.text.toString().trim()
            val secret = password.text.toString()
            when {
                mail.isEmpty() -> DialogUtils.showProgress(baseCompatActivity, 0, false)
                secret.isEmpty() -> DialogUtils.showProgress(baseCompatActivity, 1, false)
                else -> viewModel.loginByEmail(mail, secret)
            }
        }
        return root
    }

    override fun getCustomPageName(): String = "login_mail"
}
