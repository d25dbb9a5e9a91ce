/*
 * Builds the main login screen: an agreement sentence with two tappable links, a row of
 * third-party login icons, a mobile-login entry and a skip option. Every login route is gated on
 * agreeCheckBox. When the box is unticked, showCheckAgreeDialog asks the user and, on confirm,
 * ticks it and resumes the route that was tapped. clickThirdLogin dispatches by authType to the
 * email page, a dialog of all providers that calls back into clickThirdLogin, or ShareAuthManager
 * with the shared view model's listener. loadTheme recolours these views from the current theme.
 */
package com.zalveno.accountui.ui.fragment

import accountnav.showMobileLogin
import adapter.IconAdapter
import com.drakeet.multitype.MultiTypeAdapter as MultiItemAdapter
import analytics.ScreenTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DictMainLoginBinding
import app.config.AppConfig
import app.config.ThemeColors
import app.config.ThemeManager
import app.dialog2.DialogBuilder
import app.dialog2.ThirdAuthDialog
import app.share3.ThirdAuthConfig
import shareauth.ShareAuthManager
import com.obvitec.kaiwa.R
import com.zalveno.accountui.ui.LoginActivity
import com.alvero.hcbase.entities.ThirdAuthItem

/**
 * DictMainLoginFragment 主登录页面
 */
class DictMainLoginFragment : BaseLoginPlatformFragment() {
    private lateinit var viewBinding: DictMainLoginBinding
    private val multiTypeAdapter: MultiItemAdapter = MultiItemAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DictMainLoginBinding.inflate(inflater, container, false)
        initView()
        return viewBinding.root
    }

    private fun initView() {
        val str1 = getString(R.string.description_terms_of_use)
        val str2 = getString(R.string.description_privacy_policy)
        val termsStr = getString(R.string.agree_terms_des, str1, str2)
        val spannableString = SpannableString(termsStr)

        // Each span covers the first occurrence of its substituted phrase, so only the phrase text
        // itself becomes a link.
        val start1 = spannableString.indexOf(str1)
        spannableString.setSpan(getSpannableClickableSpan(AppConfig.getInstance().termsOfUseUrl),
            start1,
            start1 + str1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val start2 = spannableString.indexOf(str2)
        spannableString.setSpan(getSpannableClickableSpan(AppConfig.getInstance().privacyUrl),
            start2,
            start2 + str2.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        viewBinding.agreementTextView.text = spannableString
        viewBinding.agreementTextView.movementMethod = LinkMovementMethod.getInstance()
        // Example: with five auth types the list becomes the first two plus -999, so three icons
        // show. With exactly three, all are kept as is. clickThirdLogin treats -999 as the "more"
        // entry.
        var datas: List<Any> = ThirdAuthConfig.getAuthTypes()
        if (datas.size > 3) {
            // 只显示前两个，第三个位置显示“更多”
            datas = datas.subList(0, 2)
                .toMutableList()
                .also {
                    it.add(-999)
                }
        }
        viewBinding.thirdLoginRecyclerView.apply {
            // The span count equals the item count, so every icon sits in a single row.
            layoutManager =
                GridLayoutManager(context, datas.size)
            adapter = multiTypeAdapter
        }
        // javaObjectType is java.lang.Integer, the runtime class of the boxed list items. The
        // primitive int class would not match them.
        multiTypeAdapter.register(Int::class.javaObjectType,
            IconAdapter(true) {
                clickThirdLogin(it)
            })
        multiTypeAdapter.items = datas
        multiTypeAdapter.notifyDataSetChanged()

        viewBinding.loginLaterView.setOnClickListener {
            ScreenTracker.trackPageEvent(this, "login_later")
            // Leaves by finishing the host activity without logging in.
            activity?.finish()
        }

        viewBinding.mobileLoginView.setOnClickListener {
            // Confirming the agreement dialog resumes this route, because showCheckAgreeDialog is
            // called with no item.
            if (!viewBinding.agreeCheckBox.isChecked) {
                showCheckAgreeDialog()
                return@setOnClickListener
            }
            ScreenTracker.trackPageEvent(this, "login_mobile")
            baseCompatActivity?.let { context ->
                context.showMobileLogin()
            }
        }
    }

    /**
     * A null item means the request came from the mobile-login entry, while a non-null item
     * resumes that third-party login after confirmation.
     */
    private fun showCheckAgreeDialog(item: ThirdAuthItem? = null) {
        val dialog = DialogBuilder(context)
        dialog.create()
        dialog.setMessage(getString(R.string.login_agree_remind))
        dialog.setPositiveButton(resources.getString(R.string.login_agree_confirm)) {
            viewBinding.agreeCheckBox.isChecked = true
            if (item != null) {
                clickThirdLogin(item)
            } else {
                baseCompatActivity?.let { activity ->
                    activity.showMobileLogin()
                }
            }
        }
        dialog.setDefaultNeutralButton()
        dialog.show()
    }

    private fun clickThirdLogin(item: ThirdAuthItem) {
        if (!viewBinding.agreeCheckBox.isChecked) {
            showCheckAgreeDialog(item)
            return
        }
        // The first when starts the login, and the second only sends a tracking event afterwards.
        // Types not listed there, including -999, send no event.
        when (item.authType) {
            -1 -> {
                (activity as LoginActivity).showLoginPage()
            }
            -999 -> {
                // A provider picked in the dialog re-enters this method. The box is already ticked
                // by then, so the login starts directly.
                val dialog = ThirdAuthDialog(requireContext()) { authItem ->
                    clickThirdLogin(authItem)
                }
                dialog.show()
            }
            else -> {
                // baseCompatActivity!! requires the fragment to be attached to an activity when
                // the user taps.
                ShareAuthManager.authorize(
                    baseCompatActivity!!,
                    item,
                    viewModel.getAuthorizeListener()
                )
            }
        }
        when (item.authType) {
            -1 -> {
                ScreenTracker.trackPageEvent(this, "login_mail")
            }
            0 -> {
                ScreenTracker.trackPageEvent(this, "login_wechat")
            }
            2 -> {
                ScreenTracker.trackPageEvent(this, "login_QQ")
            }
            4 -> {
                ScreenTracker.trackPageEvent(this, "login_weibo")
            }
            3 -> {
                ScreenTracker.trackPageEvent(this, "login_facebook")
            }
            8 -> {
                ScreenTracker.trackPageEvent(this, "login_huawei")
            }
        }
    }

    override fun getCustomPageName(): String {
        return "login_master"
    }

    override fun loadTheme() {
        // This uses viewBinding, so it can only run after onCreateView has inflated it.
        super.loadTheme()
        view?.background = ThemeManager.instance.logoDrawable
        viewBinding.agreementTextView.setTextColor(ThemeColors.instance.getBorderColor(requireContext()))
        viewBinding.loginLaterView.setTextColor(ThemeColors.instance.getAccentColor(requireContext()))
        viewBinding.loginLaterView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(),
                if (ThemeManager.instance.isDarkMode) {
                    R.drawable.bg_bottom_start_triangle
                } else {
                    R.drawable.bg_bottom_start_triangle2
                })
            ,
            null
        )
        viewBinding.backView.setImageDrawable(ThemeColors.instance.getCardDrawable(requireContext()))
        viewBinding.backView.setBackgroundResource(ThemeColors.instance.styleResId)
        viewBinding.subtitleView.setTextColor(ThemeColors.instance.getAccentColor(requireContext()))
    }

    fun showBackView() {
        viewBinding.backView.visibility = View.VISIBLE
        viewBinding.backView.setOnClickListener {
            // Popping the back stack returns to whichever fragment pushed this page.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun getSpannableClickableSpan(url: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each link opens its configured URL through an ACTION_VIEW intent, in whatever
                // app handles it.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The underline is removed and the link colour is fixed, overriding the default
                // link style set by super.
                ds.isUnderlineText = false
                ds.color = requireContext().getColor(R.color.agreement_link)
            }
        }
    }
}
