/*
 * A page whose e-mail and code fields are read back through getters that look them up in the
 * stored root view and return an empty string before the view exists. Tapping send messages the
 * CountdownHandler bound to the button, then opens the captcha dialog, whose result goes with the
 * current e-mail to the shared view model's sendRequest. A non-null answer on getMailCaptcha sets
 * hasShowTCaptchaDialog and taps send again.
 */
package com.zalveno.accountui.ui.fragment

import account.viewmodel.LoginViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.common.CountdownHandler
import app.util.DialogUtils
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import com.obvitec.kaiwa.R

/**
 * E-mail + code page of the tabbed account screens (login.LoginTabsActivity reads email and
 * verifyCode on submit). The code is sent through the graph captcha, as on the other e-mail pages.
 */
class EmailMessageFragment : BaseCompatFragment() {
    private val viewModel: LoginViewModel by activityViewModels()
    private var root: View? = null
    /**
     * False until getMailCaptcha first delivers data, then true for the fragment's life; the send
     * listener passes its negation, so the first tap gives showGraphCaptcha true and every later
     * tap false.
     */
    private var hasShowTCaptchaDialog = false

    val email: String
        get() = root?.findViewById<EditText>(R.id.email_tab_email)?.text?.toString()?.trim() ?: ""

    val verifyCode: String
        get() = root?.findViewById<EditText>(R.id.email_tab_secret)?.text?.toString()?.trim() ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_email_tab, container, false)
        root = view
        val emailEdit = view.findViewById<EditText>(R.id.email_tab_email)
        // Without arguments the field starts empty and stays editable; newInstance always sets
        // both keys.
        emailEdit.setText(arguments?.getString("com.alvero.hcbase.EMAIL") ?: "")
        // false: the account's own e-mail, shown but not editable.
        emailEdit.isEnabled = arguments?.getBoolean("has_login_password") ?: true
        val sendButton = view.findViewById<TextView>(R.id.email_tab_send)
        val handler = CountdownHandler(sendButton, 0, null, 6, null)
        sendButton.setOnClickListener {
            // With no activity attached the tap does nothing, not even the handler message.
            val activity = baseCompatActivity ?: return@setOnClickListener
            handler.sendEmptyMessage(0)
            DialogUtils.showGraphCaptcha(activity, !hasShowTCaptchaDialog) { viewModel.sendRequest(email, it) }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The server asked for the captcha: send again, this time through it.
        viewModel.getMailCaptcha().observe(viewLifecycleOwner) {
            if (it.getData() != null) {
                hasShowTCaptchaDialog = true
                // performClick reruns the whole send listener, so the handler gets another message
                // and the captcha opens with false.
                view.findViewById<View>(R.id.email_tab_send).performClick()
            }
        }
    }

    companion object {
        fun newInstance(email: String, hasLoginPassword: Boolean) = EmailMessageFragment().apply {
            arguments = Bundle().apply {
                putString("com.alvero.hcbase.EMAIL", email)
                putBoolean("has_login_password", hasLoginPassword)
            }
        }
    }
}
