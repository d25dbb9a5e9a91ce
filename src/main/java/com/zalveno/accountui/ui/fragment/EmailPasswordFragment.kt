/*
 * A password page built on the same layout as the code page, exposing the typed e-mail and
 * password through getters that return empty strings until the view is created.
 */
package com.zalveno.accountui.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import com.obvitec.kaiwa.R

/** E-mail + password page of the tabbed account screens (login.LoginTabsActivity reads email and password on submit). */
class EmailPasswordFragment : BaseCompatFragment() {
    private var root: View? = null

    val email: String
        get() = root?.findViewById<EditText>(R.id.email_tab_email)?.text?.toString()?.trim() ?: ""

    /**
     * Not trimmed, unlike email: spaces at either end stay part of the password.
     */
    val password: String
        get() = root?.findViewById<EditText>(R.id.email_tab_secret)?.text?.toString() ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_email_tab, container, false)
        // No code is sent here, so the shared layout's send button is hidden.
        view.findViewById<View>(R.id.email_tab_send).visibility = View.GONE
        view.findViewById<EditText>(R.id.email_tab_secret).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        root = view
        return view
    }
}
