package com.zalveno.accountui.ui.fragment

import account.support.ResourceIds
import accountnav.AccountNavigator
import accountnav.showPhoneVerification
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.config.ThemeManager
import app.toast.ToastUtils2
import com.obvitec.kaiwa.R

/**
 * The phone number page (route /HCAccount/PhoneNumberFragment): a country code and a number, then
 * the SMS code page for them; with is_bind the code binds the number to the third-party sign-in.
 */
class PhoneNumberFragment : PhoneLoginBaseFragment() {
    private var numberView: EditText? = null
    private var codeView: TextView? = null

    override fun getPhoneNumber(): String = numberView?.text?.toString()?.replace(" ", "") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.phone_number, container, false)
        val isBind = arguments?.getBoolean("is_bind") ?: false
        numberView = root.findViewById(R.id.pn_phone)
        codeView = root.findViewById<TextView>(R.id.pn_country).apply {
            text = "+ $countryCode"
            setOnClickListener { baseCompatActivity?.let { AccountNavigator.openCountryCodePicker(it, 1003) } }
        }
        root.findViewById<View>(R.id.pn_next).setOnClickListener {
            if (phoneNumber.isEmpty()) {
                ToastUtils2.show(context, ResourceIds.phone_empty_tip)
            } else {
                baseCompatActivity?.showPhoneVerification(phoneNumber, countryCode, isBind)
            }
        }
        return root
    }

    // added over the page below: the page's own background hides it, as on the other login pages
    override fun loadTheme() {
        super.loadTheme()
        view?.background = ThemeManager.instance.logoDrawable
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val code = data?.getStringExtra("com.alvero.hcbase.COUNTRY_CODE")
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && !code.isNullOrBlank()) {
            countryCode = code
            codeView?.text = "+ $code"
        }
    }
}
