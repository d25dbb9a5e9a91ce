/*
 * Runs the screen that binds a phone number after a third-party sign-in. The user picks a country
 * code, types a phone number, gets an SMS code through a graphic captcha dialog, then submits that
 * code. onCreateView inflates the binding, then wires views, listeners and view-model observers.
 * The view model's third-party auth result decides at submit time whether to bind the phone to a
 * cached session token or to log in with the auth token. The captcha dialog is opened both by the
 * get-code click and by the view model's bindCaptcha signal.
 */
package com.zalveno.accountui.ui.fragment;

import analytics.ScreenTracker;

import app.util.DialogUtils;
import app.util.PhoneUtils;

import kotlin.TuplesKt;
import kotlin.Unit;

import app.data.CountryRepository;

import app.common.CountdownHandler;
import app.common.InputFieldController;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.binding.EditFormBinding;

import accountnav.AccountNavigator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.alvero.hcbase.entities.ThirdAuthItem;
import com.alvero.hcbase.ui.BaseActivity;

import app.toast.ToastUtils2;

import java.util.HashMap;

import app.theme.LoginTheme;

import data.Resource;

import account.support.ResourceIds;

import account.viewmodel.LoginViewModel;

import app.config.ThemeManager;

public final class ThirdLoginPhoneBindingFragment extends PhoneLoginBaseFragment {
    private EditFormBinding binding;
    private InputFieldController viewShowHideHelper;
    private CountdownHandler handler;
    private PhoneNumberUtil phoneUtil;
    /**
     * Starts false and turns true once bindCaptcha emits data; showTCaptchaDialog passes its
     * negation, so dialogs opened before that signal get true and later ones get false.
     */
    private boolean hasShowTCaptchaDialog = false;

    public ThirdLoginPhoneBindingFragment() {
    }

    @Override
    public String getCustomPageName() {
        return "login_mobile_bind";
    }

    @Override
    public String getPhoneNumber() {
        // Returns the raw field text with no trimming or checking; binding is only assigned in
        // onCreateView, so this must not run before the view exists.
        return binding.secondInput.getText().toString();
    }

    @Override
    protected void loadTheme() {
        super.loadTheme();
        ThemeManager instance = ThemeManager.INSTANCE;
        LoginTheme theme = instance.getTheme("login_theme", LoginTheme.class);
        View view = this.getView();
        // getView is null before the view is created, so the background is only set when a view
        // exists, while the binding calls below still need it.
        if (view != null) {
            view.setBackground(instance.getLogoDrawable());
        }
        binding.subtitleView.setTextColor(theme.getButtonColor());
        // PhoneView -> secondInput
        binding.secondInput.setTextColor(theme.getButtonColor());
        // Country Region -> labelView
        binding.labelView.setTextColor(theme.getButtonColor());
        binding.firstInput.setTextColor(theme.getButtonColor());
        // get Vcode Label valueView
        binding.valueView.setTextColor(theme.getButtonColor());
    }

    // 初始化监听
    private void initListener() {
        // 点击国家/区号，跳转到国家/区号选择页面
        binding.leftPanel.setOnClickListener(view -> {
            ScreenTracker.trackPageEvent(this, "login_countryCode");
            BaseActivity baseCompatActivity = getBaseCompatActivity();
            if (baseCompatActivity != null) {
                // Request code 1002 is the one onActivityResult matches to read back the chosen
                // country.
                AccountNavigator.openCountryCodePicker(baseCompatActivity, 1002);
            }
        });
        binding.secondInput.setOnClickListener(view -> {
            ScreenTracker.trackPageEvent(this, "login_inputMobile");
        });
        binding.firstInput.setOnClickListener(view -> {
            ScreenTracker.trackPageEvent(this, "login_inputCode");
        });

        binding.valueView.setOnClickListener(view -> {
            String phoneNumber = binding.secondInput.getText().toString();
            // Only emptiness is checked here; the full number validation happens on submit, so a
            // captcha and code can be requested for any non-empty text.
            if (phoneNumber.length() == 0) {
                showToast(ResourceIds.phoneNumberEmptyTip);
                return;
            }
            // 添加埋点
            ScreenTracker.trackEventWithParams("login_getMobileCode",
                    MapsKt.mapOf(TuplesKt.to("phone", phoneNumber)),
                    ScreenTracker.getFragmentPageName(this));
            // 开启倒计时
            if (handler != null) {
                // The countdown on the get-code label is started before the captcha dialog opens,
                // so it runs whatever the dialog's outcome.
                handler.sendEmptyMessage(0);
            }
            // show TCaptcha
            showTCaptchaDialog();
        });

        binding.titleView.setOnClickListener(view -> {
            String phoneNumber = binding.secondInput.getText().toString();
            String area = this.getCountryCode();
            // toIntOrNull gives null for a non-numeric code, for example "" after a picker result
            // without a code, and that null is what the validator receives.
            if (!PhoneUtils.isValidPhoneNumber(phoneUtil, phoneNumber, StringsKt.toIntOrNull(area))) {
                ToastUtils2.show(this.getContext(), ResourceIds.phoneNumberInvalidTip);
                return;
            }
            // Unlike the other events, this one leaves the page-name argument at its default
            // instead of passing the fragment page name.
            ScreenTracker.trackEventWithParams$default(
                    "login_bind_complete",
                    MapsKt.mapOf(TuplesKt.to("phone", phoneNumber)),
                    null,
                    4,
                    null
            );
            loginAndBind(getCountryCode(), phoneNumber, binding.firstInput.getText().toString());
        });

        // Clears any pending messages of an earlier handler before it is replaced, so a countdown
        // from a previous view stops posting to the old label.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new CountdownHandler(binding.valueView, 0, null, 6, null);
    }

    private void initObserver() {
        // observer show captcha
        getViewModel().getBindCaptcha().observe(this.getViewLifecycleOwner(), resource -> {
            Boolean value = resource.getData();
            if (value != null) {
                hasShowTCaptchaDialog = true;
                showTCaptchaDialog();
            }
        });

        getViewModel().getCodeRequestResult().observe(this.getViewLifecycleOwner(), requestRes -> {
            // A true result logs the code-request failure event with the phone text as it is at
            // that moment.
            if (requestRes) {
                ScreenTracker.trackEventWithParams("login_getMobileCodeFail",
                        MapsKt.mapOf(TuplesKt.to("phone", binding.secondInput.getText().toString())),
                        ScreenTracker.getFragmentPageName(this));
            }
        });
    }

    private void initView() {
        viewShowHideHelper = new InputFieldController();
        // Links the phone field, icon, code field and the titleView submit button in one
        // controller; onResume later asks it to refresh the submit button.
        InputFieldController.bind$default(
                viewShowHideHelper,
                binding.secondInput,
                binding.iconView,
                binding.firstInput,
                null,
                null,
                binding.titleView,
                null,
                64,
                null
        );

        // The label starts from the stored country code plus a name looked up for it, formatted by
        // the countryCodeFormat resource.
        binding.labelView.setText(
                    this.getString(
                            ResourceIds.countryCodeFormat,
                            new CountryRepository().findCountryName(getCountryCode()),
                            getCountryCode()
                    )
            );

    }

    /**
     * 根据手机号码和验证码登录
     */
    private void loginAndBind(String countryCode, String mobileNumber, String code) {
        // An empty verification code stops here and only shows a progress dialog, so nothing
        // reaches the view model.
        if (code.length() == 0) {
            app.common.DialogUtils.showProgress((BaseActivity) this.getActivity(), 33, false);
            return;
        }

        // If the view model holds no auth result or its data is null, submit silently does
        // nothing.
        Resource<ThirdAuthItem> res = getViewModel().getThirdAuthBind().getValue();
        if (res != null) {
            ThirdAuthItem item = res.getData();
            if (item != null && item.getSessionTokenCache().length() > 0) {
                // A sign-in that already has a session binds the phone to it.
                getViewModel().bindPhoneForThirdParty(countryCode, mobileNumber, code, item.getSessionTokenCache(), item.getAuthType(), ScreenTracker.getFragmentPageName(this));
            } else if (item != null) {
                // With no cached session token, the code and auth token are used to log in
                // instead.
                getViewModel().loginByPhoneCodeAuth(countryCode, mobileNumber, code, item.getAuthToken(), ScreenTracker.getFragmentPageName(this));
            }
        }
    }

    private void showTCaptchaDialog() {
        String phoneNumber = binding.secondInput.getText().toString();
        // show phone number captcha dialog
        BaseActivity baseCompatActivity = getBaseCompatActivity();
        if (baseCompatActivity != null) {
            // The phone number was read when the dialog opened, while the country code is read
            // when the captcha result arrives; the captcha map is forwarded as-is to
            // sendMobileCode.
            DialogUtils.showGraphCaptcha(baseCompatActivity, !hasShowTCaptchaDialog, new Function1<HashMap<String, Object>, Unit>() {
                @Override
                public Unit invoke(HashMap<String, Object> it) {
                    ThirdLoginPhoneBindingFragment.this.getViewModel().sendMobileCode(phoneNumber, getCountryCode(), it, true, false, null);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = EditFormBinding.inflate(inflater, container, false);
        initView();
        initListener();
        initObserver();
        // Set after the listeners are wired, which works because it is only read inside the submit
        // click.
        phoneUtil = PhoneNumberUtil.getInstance();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued countdown messages so they don't keep updating the label after the fragment
        // is destroyed.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 在onResume中恢复按钮状态
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewShowHideHelper != null) {
            // Re-checks the submit button on return, for example after coming back from the
            // country picker.
            viewShowHideHelper.updateSubmitButton();
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                String area = null;
                if (data != null) {
                    area = data.getStringExtra("com.alvero.hcbase.COUNTRY_CODE");
                }
                // A result without a code extra stores "" as the country code rather than null.
                if (area == null) {
                    area = "";
                }
                setCountryCode(area);

                String countryName = null;
                if (data != null) {
                    countryName = data.getStringExtra("com.alvero.hcbase.COUNTRY_NAME");
                }
                // The label changes only when a name is present and the code is non-blank; for
                // example, a result carrying only a name stores "" and leaves the previous country
                // shown.
                if (countryName != null && !StringsKt.isBlank(getCountryCode())) {
                    binding.labelView.setText(
                            this.getString(
                                    ResourceIds.countryCodeFormat,
                                    countryName,
                                    getCountryCode()
                            )
                    );
                }
            }
        }
    }

}
