/*
 * Shows a screen for editing one piece of text, with the toolbar's sub-text acting as the save
 * button. onCreateView binds the toolbar, save view and edit field, then calls initView to fill
 * them from the fragment arguments and attach listeners. Tapping save with edit type 1 or 2 checks
 * the length and sends the text to UserAccountRepository in a coroutine, closing the host activity
 * on success. Any other type returns the text and type to the host activity as an OK result. The
 * save view is disabled whenever the field is empty.
 */
package com.zalveno.accountui.ui.fragment

import accountres.Ids
import accountres.Layouts

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import account.support.ResourceIds

import app.auth.UserAccountRepository
import app.config.ThemeManager
import app.theme.LoginTheme

import com.blankj.utilcode.util.ToastUtils
import com.zalveno.base.account.AccountManager
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import com.alvero.hcbase.widget.MojiToolbar

import kotlinx.coroutines.launch

open class EditTextFragment : BaseCompatFragment() {

    private lateinit var editText: EditText
    private lateinit var toolbar: MojiToolbar
    private lateinit var okView: TextView

    companion object {
        /**
         *  当前EditText的Title
         */
        const val KEY_TITLE = "com.alvero.hcbase.EditTextFragment.TITLE"
        /**
         *  当前EditText的text
         */
        const val KEY_TEXT = "com.alvero.hcbase.EditTextFragment.TEXT"
        /**
         * 编辑的内容，1：修改昵称 2：修改个性签名
         */
        const val KEY_EDIT_TYPE = "com.alvero.hcbase.EditTextFragment.EDIT_TYPE"

        /**
         * Limits are compared with String.length, which counts UTF-16 units, so some emoji count
         * as two characters.
         */
        private const val NICK_NAME_LIMIT = 16
        private const val PERSON_SIGNATURE_LIMIT = 30
    }


    /**
     * 处理昵称或者简介保存结果
     * @param text 昵称或者简介
     * @param isNickName 是否是昵称
     */
    private fun processNickNameOrBrief(text: String, isNickName: Boolean) {
        // All three are set by exactly one of the two branches below.
        val normalLimit: Int
        val errorHint: Int
        val nowText: String
        if (isNickName) {
            normalLimit = NICK_NAME_LIMIT
            nowText = AccountManager.user.name2
            errorHint = ResourceIds.nickNameLimitHint
        } else {
            normalLimit = PERSON_SIGNATURE_LIMIT
            nowText = AccountManager.user.brief2
            errorHint = ResourceIds.signatureLimitHint
        }
        // Example: a 17-character nickname exceeds 16, so a centered toast shows the hint
        // formatted with 16, and no request is sent.
        if (text.length > normalLimit) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                .show(String.format(getString(errorHint), normalLimit))
            return
        }

        // 如果编辑的内容与原始内容一致，那么点击保存时，直接返回上层界面
        if (nowText == text) {
            // 没有效果直接关闭当前fragment
            getBaseCompatActivity()?.run {
                if (!isDestroyed) {
                    finish()
                }
            }
            return
        }
        // Runs in the fragment's lifecycleScope, so the update is cancelled if the fragment is
        // destroyed before it returns.
        lifecycleScope.launch {
            val response = if (isNickName) {
                UserAccountRepository.updateNickname(text)
            } else {
                UserAccountRepository.updateBrief(text)
            }
            if(response.isSuccess) {
                processResponse("", true)
            }
            // On failure, the exception message is shown, or an empty toast when the message is
            // null.
            response.exceptionOrNull()?.let {
                processResponse(it.message ?: "", false)
            }
        }
    }


    /**
     * 处理保存结果：成功时关闭界面，失败时提示错误信息
     */
    fun processResponse(message: String, isSuccess: Boolean) {
        // Finishes only when the host activity exists and is not already destroyed.
        if (isSuccess) {
            getBaseCompatActivity()?.run {
                if (!isDestroyed) {
                    finish()
                }
            }

        } else ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message)

    }

    /**
     * Toolbar右上角保存按钮点击展示
     * @param flag 是否展示不全为空
     */
    private fun setOkViewIsEnabled(flag: Boolean) {
        //是否可以点击
        okView.isEnabled = flag
        //不可点击时展示灰色
        okView.alpha = if (flag) 1f else 0.3f
    }

    @SuppressLint("SetTextI18n")
    protected fun initView() {
        okView.setOnClickListener {
            if (isActivityDestroyed()) {
                return@setOnClickListener
            }
            // A missing key or missing arguments both give 0, which falls through to the generic
            // result path below.
            val editType = arguments?.getInt(KEY_EDIT_TYPE) ?: 0
            val text = editText.text.toString()
            when (editType) {
                1 -> { //修改昵称
                    processNickNameOrBrief(text, true)
                    return@setOnClickListener
                }
                2 -> { //修改个性签名
                    processNickNameOrBrief(text, false)
                    return@setOnClickListener
                }
            }

            // Reached for every edit type other than 1 and 2; the caller reads the text back from
            // KEY_TEXT.
            val data = Intent()
            data.putExtra(KEY_TEXT, text)
            // The edit type is added only when arguments exist.
            arguments?.run {
                data.putExtra(KEY_EDIT_TYPE, editType)
            }
            // 点击确认按钮之后，将一些数据传递回去
            getBaseCompatActivity()?.run {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        val title = arguments?.getString(KEY_TITLE) ?: ""
        val text = arguments?.getString(KEY_TEXT) ?: ""
        toolbar.setTitle(title)
        editText.setText(text)
        // Puts the cursor after the initial text.
        editText.setSelection(text.length)
        // 如果初始界面内容为空，那么不能点击保存按钮
        setOkViewIsEnabled(text.isNotEmpty())
        //监听输入框输入变化事件，
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so any non-empty text, even only spaces, enables saving.
                setOkViewIsEnabled(s != null && s.length > 0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(Layouts.fragmentEditText, container, false)
        rootView.background = ThemeManager.instance.logoDrawable
        // toolbar must be assigned before initMojiToolbar and setSubText use it.
        toolbar = rootView.findViewById(Ids.toolbar)
        initMojiToolbar(toolbar)
        rootView.run {
            toolbar.setSubText(getString(ResourceIds.okText))
            // The sub-text view is taken only after setSubText, so okView is the view showing the
            // ok label.
            okView = toolbar.run {
                subText
            }
            editText = findViewById(Ids.editText)
            editText.setTextColor(ThemeManager.instance.getTheme("login_theme", LoginTheme::class.java).buttonColor)
        }
        // initView must come last, since it reads okView, editText and toolbar; calling it earlier
        // would throw UninitializedPropertyAccessException.
        initView()
        return rootView
    }
}
