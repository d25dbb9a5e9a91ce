/*
 * Submits a new password through UserAccountRepository in a coroutine tied to the fragment
 * lifecycle. The activity's progress UI is shown first. Success shows a dialog and finishes the
 * activity, while a failure shows a different dialog. isFromLogin decides the title and whether
 * the toolbar offers a skip link that finishes the activity or a normal back button.
 */
package com.zalveno.accountui.ui.fragment

import accountui.R
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.auth.UserAccountRepository
import app.common.DialogUtils
import com.alvero.hcbase.widget.MojiToolbar
import kotlinx.coroutines.launch

class SetUpPasswordFragment : BaseSetUpPasswordFragment() {
    /**
     * Read only in initMojiToolbar, so it must be set before that method runs to affect the title
     * and toolbar.
     */
    @JvmField
    var isFromLogin = false

    override fun doSubmitClick(password: String) {
        baseCompatActivity?.showProgress()
        lifecycleScope.launch {
            val result = UserAccountRepository.setPassword(password)
            // Each branch checks isActivityDestroyed so no dialog is shown on an activity that is
            // already gone.
            if (result.isSuccess && !isActivityDestroyed()) {
                DialogUtils.showProgress(baseCompatActivity, 27, true)
                activity?.finish()
            }
            // This is a separate check, not an else, so the failure dialog depends only on whether
            // an exception is present.
            if (result.exceptionOrNull() != null && !isActivityDestroyed()) {
                DialogUtils.showProgress(baseCompatActivity, 23, false)
            }
        }
    }

    override fun initMojiToolbar(toolbar: MojiToolbar) {
        super.initMojiToolbar(toolbar)
        binding.titleView.text = (
            if (isFromLogin) {
                getText(R.string.label_accountui_sign_up_result_title_has_sign_up)
            } else {
                getText(R.string.label_accountui_set_password_title)
            }
            )
        // Captures the sub-text view before setSubText so that the click listener goes on this
        // same view.
        val subText = toolbar.subText
        if (isFromLogin) {
            toolbar.setSubText(getString(R.string.label_accountui_skip_now))
            toolbar.subText.setTextColor(Color.parseColor("#acacac"))
            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            subText.setOnClickListener { v -> activity?.finish() }
            // When coming from login, the back arrow is hidden and the skip text is the way out of
            // the screen.
            toolbar.backView.visibility = View.GONE
        } else {
            toolbar.setBackOnclickListener { baseCompatActivity?.onBackPressed() }
            toolbar.backView.visibility = View.VISIBLE
        }
    }
}
