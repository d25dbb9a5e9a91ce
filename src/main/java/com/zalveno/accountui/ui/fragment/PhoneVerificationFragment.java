/*
 * Runs the screen where the user types the verification code sent to their phone. onCreateView
 * reads the phone number, country code and bind flag from the arguments, builds the views, and at
 * once triggers the first code request through the send button. Each request opens a graph captcha
 * dialog whose result goes to sendMobileCode on the shared view model. When the code is fully
 * typed, it is sent either to a phone login or to a third-party bind or auth login. Two handlers
 * drive the resend countdown and a delayed "code not received" link, and both are cleared in
 * onDestroy.
 */
package com.zalveno.accountui.ui.fragment;

import data.Resource;

import app.util.DialogUtils;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.common.CountdownHandler2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FragmentPhoneVerificationBinding;

import account.support.ResourceIds;

import analytics.ScreenTracker;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.alvero.hcbase.entities.ThirdAuthItem;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.VerificationCodeEditText;

import app.toast.ToastUtils2;

import java.util.HashMap;

import account.viewmodel.LoginViewModel;

import app.config.ThemeColors;
import app.config.ThemeManager;

public final class PhoneVerificationFragment extends PhoneLoginBaseFragment {
    private FragmentPhoneVerificationBinding binding;
    private CountdownHandler2 handler;
    /**
     * Read from the "is_bind" argument; it chooses between plain phone-code login and the
     * third-party paths when the code is complete.
     */
    private boolean isBindPhone;
    private Handler mainHandler;
    private PhoneNumberUtil phoneUtil;
    /**
     * Starts as "" so the last-four-digits hint and the tracking maps still work when the argument
     * is missing.
     */
    private String phoneNumber = "";
    /**
     * False until the first click on the send button, so that click is tracked as
     * "login_getMobileCode" and later clicks as "resent_code".
     */
    private boolean hasSendCode = false;
    /**
     * Set once the view model posts bind-captcha data; showTCaptchaDialog passes its negation to
     * showGraphCaptcha, so that argument is true before then and false after.
     */
    private boolean hasShowTCaptchaDialog = false;

    public PhoneVerificationFragment() {
    }

    /**
     * Registered on the view lifecycle owner, so both observers stop when the view is destroyed.
     */
    private final void initObserver() {
        getViewModel().getBindCaptcha().observe(getViewLifecycleOwner(), resource -> {
            if (resource.getData() != null) {
                // The flag is set before the dialog is shown again, so this re-show already
                // receives false as its second argument.
                hasShowTCaptchaDialog = true;
                showTCaptchaDialog();
            }
        });
        getViewModel().getCodeRequestResult().observe(getViewLifecycleOwner(), booleanResource -> {
            Intrinsics.checkNotNull(booleanResource);
            // checkNotNull throws on a null result; a true result is tracked as a failed code
            // request, together with the phone number.
            if (booleanResource) {
                ScreenTracker.trackEventWithParams("login_getMobileCodeFail", MapsKt.mapOf(TuplesKt.to("phone", phoneNumber)), ScreenTracker.getFragmentPageName(this));
            }
        });
    }

    private final void initView() {
        FragmentPhoneVerificationBinding fragmentPhoneVerificationBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Math.max guards short numbers. "5551234" (length 7) gives substring(3) = "1234", while
        // "12" gives substring(0) = "12".
        binding.phoneHintView.setText(getString(ResourceIds.phone_code_sent_hint, getCountryCode(), phoneNumber.substring(Math.max(phoneNumber.length() - 4, 0))));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // performClick below still runs the click listener, because View.performClick calls the
        // listener without checking the enabled state.
        binding.sendCodeButton.setEnabled(false);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.sendCodeButton.setOnClickListener(view -> {
            if (hasSendCode) {
                ScreenTracker.trackPageEvent(this, "resent_code");
            } else {
                ScreenTracker.trackEventWithParams("login_getMobileCode", MapsKt.mapOf(TuplesKt.to("phone", phoneNumber)), ScreenTracker.getFragmentPageName(this));
            }
            hasSendCode = true;
            if (handler != null) {
                // Message 0 is sent to the countdown handler built further down; on the automatic
                // first click it already exists, because it is built before performClick.
                handler.sendEmptyMessage(0);
            }
            showTCaptchaDialog();
            // The main-looper handler is created lazily on the first click and reused after that.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            if (mainHandler != null) {
                // Each click posts its own 30000 ms task that shows the "code not received" link;
                // the tasks are cancelled only in onDestroy.
                mainHandler.postDelayed(() -> {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    View verifyFailView = binding.tvVerifyCodeFail;
                    Intrinsics.checkNotNullExpressionValue(verifyFailView, "tvVerifyCodeFail");

                    // 设置view为可见
                    verifyFailView.setVisibility(View.VISIBLE);
                }, 30000);
            }
        });
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.tvVerifyCodeFail.setOnClickListener(view -> {
            ToastUtils2.show(requireContext(), getString(ResourceIds.verify_code_fail_hint));
            ScreenTracker.trackEventWithParams("login_getMobileCodeFail_click", MapsKt.mapOf(TuplesKt.to("phone", phoneNumber)), ScreenTracker.getFragmentPageName(this));
        });
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        TextView countdownView = binding.countdownView;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Clears pending messages from an earlier countdown handler before replacing it, so an old
        // countdown cannot keep updating the views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The new countdown handler is given the countdown text and the send button, which it
        // drives on each message sent to it.
        handler = new CountdownHandler2(countdownView, binding.sendCodeButton, 0, 4, null);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Sends the first code as soon as the view is created. This depends on phoneNumber and the
        // country code having been read from the arguments before initView runs.
        binding.sendCodeButton.performClick();

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.codeInput.requestFocus();
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.codeInput.setOnClickListener(view -> {
            ScreenTracker.trackPageEvent(this, "login_inputCode");
        });

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentPhoneVerificationBinding = binding;
        }

        fragmentPhoneVerificationBinding.codeInput.setTextInputListener(new VerificationCodeEditText.TextInputListener() {
            @Override
            public void onTextInputChanged(String text, int length) {
            }

            @Override
            public void onTextInputCompleted(String text) {
                // Bind mode depends on the third-auth-bind value already held by the view model;
                // if that value or its peeked data is null, the finished code is ignored.
                if (isBindPhone) {
                    Resource<ThirdAuthItem> value = getViewModel().getThirdAuthBind().getValue();
                    if (value != null) {
                        ThirdAuthItem data = value.peekData();
                        if (data != null) {
                            // An empty session-token cache routes to a code login carrying the
                            // third-party auth token; otherwise the phone is bound using that
                            // session token and the auth type.
                            if (data.getSessionTokenCache().length() == 0) {
                                Intrinsics.checkNotNull(text);
                                getViewModel().loginByPhoneCodeAuth(getCountryCode(), phoneNumber, text, data.getAuthToken(), ScreenTracker.getFragmentPageName(PhoneVerificationFragment.this));
                            } else {
                                Intrinsics.checkNotNull(text);
                                getViewModel().bindPhoneForThirdParty(getCountryCode(), phoneNumber, text, data.getSessionTokenCache(), data.getAuthType(), ScreenTracker.getFragmentPageName(PhoneVerificationFragment.this));
                            }
                        }
                    }
                } else {
                    Intrinsics.checkNotNull(text);
                    getViewModel().loginByPhoneCode(getCountryCode(), phoneNumber, text, ScreenTracker.getFragmentPageName(PhoneVerificationFragment.this));
                }
            }
        });
    }

    /**
     * Does nothing when there is no BaseActivity. Otherwise the callback gets the captcha result
     * map and sends it, with the phone number and country code, to sendMobileCode.
     */
    private final void showTCaptchaDialog() {
        BaseActivity baseCompatActivity = getBaseCompatActivity();
        if (baseCompatActivity != null) {
            DialogUtils.showGraphCaptcha(baseCompatActivity, true ^ hasShowTCaptchaDialog, new Function1<HashMap<String, Object>, Unit>() {
                @Override
                public Unit invoke(HashMap<String, Object> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    getViewModel().sendMobileCode(phoneNumber, getCountryCode(), it, true, false, null);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public String getCustomPageName() {
        // Page name reported for this screen in place of the default.
        return "inputCode";
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    protected void loadTheme() {
        // Reads binding, so it can only work once onCreateView has assigned it.
        super.loadTheme();
        View view = getView();
        if (view != null) {
            // The logo drawable becomes the whole root view's background, only when the view
            // exists.
            view.setBackground(ThemeManager.INSTANCE.getLogoDrawable());
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        TextView textView = binding.accentTextView;
        ThemeColors themeColors = ThemeColors.instance;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        textView.setTextColor(themeColors.getAccentColor(context));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        textView = binding.phoneHintView;
        themeColors = ThemeColors.instance;
        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        textView.setTextColor(themeColors.getBorderColor(context));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The code input themes itself with applyTheme.
        binding.codeInput.applyTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentPhoneVerificationBinding inflatedBinding = FragmentPhoneVerificationBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        // Binding is assigned first because initView and loadTheme both read it.
        binding = inflatedBinding;
        Bundle arguments = getArguments();
        // A missing argument keeps the default: "" for the phone number, the base class value for
        // the country code, and false for is_bind.
        if (arguments != null) {
            String mobilePhone = arguments.getString("com.alvero.hcbase.MOBILE_PHONE");
            if (mobilePhone != null) {
                phoneNumber = mobilePhone;
            }
        }

        arguments = getArguments();
        if (arguments != null) {
            String countryCode = arguments.getString("com.alvero.hcbase.COUNTRY_CODE");
            if (countryCode != null) {
                setCountryCode(countryCode);
            }
        }

        arguments = getArguments();
        if (arguments != null) {
            isBindPhone = arguments.getBoolean("is_bind");
        }
        // initView must run after the arguments are read, since its automatic send click uses the
        // phone number and country code.
        initView();
        initObserver();
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Intrinsics.checkNotNullExpressionValue(phoneNumberUtil, "getInstance(...)");
        phoneUtil = phoneNumberUtil;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing every callback and message stops countdown ticks and pending 30-second reveal
        // tasks from touching views after the fragment is destroyed.
        Handler countdownHandler = handler;
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages((Object)null);
        }

        Handler delayedHandler = mainHandler;
        if (delayedHandler != null) {
            delayedHandler.removeCallbacksAndMessages((Object)null);
        }
    }
}
