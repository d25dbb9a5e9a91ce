/*
 * Drives a phone login screen that switches between password login and SMS-code login.
 * onCreateView inflates the binding and reads a prefilled phone number and country code from the
 * arguments. initView then wires each tap, touch, focus change and text change to a static handler
 * that takes the fragment. The isPassword flag is the shared state: changeLoginMethod flips it,
 * the text watchers and loadTheme read it to decide whether the login button is enabled, and
 * onLoginClick reads it to either check the password and call the view model or open the
 * verification page. onActivityResult replaces the country code with the picker's result.
 */
package com.zalveno.accountui.ui.fragment;

import analytics.ScreenTracker;

import app.binding.PhonePswAndVerBinding;

import account.support.ResourceIds;

import accountnav.AccountNavigator;

import account.viewmodel.LoginViewModel;

import app.common.DialogUtils;

import app.base.DimenRes;

import app.config.ThemeColors;

import app.config.ThemeManager;

import app.theme.LoginTheme;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import com.alvero.hcbase.ui.BaseActivity;

import accountnav.AccountFragmentNavigator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

/**
 * setLoginBtnEnable, getViewModel, getBaseCompatActivity and onPhoneNumberTextChanged are not
 * declared here, so they come from the superclass chain.
 */
public final class ExperimentPhonePswAndVerFragment extends BaseLoginPlatformFragment {
    /**
     * Passed to the country code picker and matched in onActivityResult, so only that picker's
     * reply updates the country code.
     */
    public static final int REQUEST_CODE_PHONE_LOGIN = 1001;
    /**
     * The companion holds no state or methods; it only exists as a static instance.
     */
    public static final ExperimentPhonePswAndVerFragment.Companion Companion = new ExperimentPhonePswAndVerFragment.Companion(null);
    /**
     * Assigned in onCreateView before initView runs; every handler below reads views through it,
     * so none of them may run before onCreateView.
     */
    private PhonePswAndVerBinding viewBinding;
    private String phoneNumber = "";
    private String countryCode = "";
    /**
     * True means password mode, which needs both fields filled to enable login; false means code
     * mode, which needs only the phone number.
     */
    private boolean isPassword = true;
    /**
     * Flipped by the eye icon. The first click makes it false, which masks the password.
     */
    private boolean visiblePassword = true;

    /**
     * The flag is flipped before the password is cleared. Clearing fires the password watcher,
     * which then sees the new mode; it shows the switch text and disables the button. The branch
     * below then sets the button state that fits the mode.
     */
    private final void changeLoginMethod() {
        isPassword = !isPassword;
        viewBinding.etPassword.setText("");
        viewBinding.tvChangeLoginMethod.setVisibility(View.VISIBLE);
        if (isPassword) {
            // The password was just cleared, so password mode cannot be ready to log in.
            setLoginBtnEnable(viewBinding.loginBtn, false);
            viewBinding.rlPassword.setVisibility(View.VISIBLE);
            viewBinding.tvChangeLoginMethod.setText(ResourceIds.verify_code_login);
            viewBinding.loginBtn.setText(ResourceIds.login);
            ScreenTracker.trackPageEvent(this, "login_passwordLogin");
        } else {
            // Code mode only needs a phone number; for example, "5551234" enables the button at
            // once.
            setLoginBtnEnable(viewBinding.loginBtn, viewBinding.etPhoneNumber.getText().length() > 0);
            viewBinding.rlPassword.setVisibility(View.GONE);
            viewBinding.tvChangeLoginMethod.setText(ResourceIds.password_login);
            viewBinding.loginBtn.setText(ResourceIds.get_verify_code);
            ScreenTracker.trackPageEvent(this, "login_codeLogin");
        }
    }

    /**
     * The order matters. Listeners are attached before the prefilled number is set, so setting it
     * fires the watchers and computes the button state. The clear button is hidden after that,
     * because the watcher would otherwise show it for a prefilled number.
     */
    private final void initView() {
        viewBinding.tvCountryCode.setText("+ " + countryCode);
        viewBinding.ivCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExperimentPhonePswAndVerFragment.onCountryCodeClick(ExperimentPhonePswAndVerFragment.this, view);
            }
        });
        viewBinding.tvCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExperimentPhonePswAndVerFragment.onCountryCodeTextClick(ExperimentPhonePswAndVerFragment.this, view);
            }
        });
        viewBinding.etPhoneNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return ExperimentPhonePswAndVerFragment.onPhoneNumberTouch(ExperimentPhonePswAndVerFragment.this, view, motionEvent);
            }
        });
        viewBinding.etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return ExperimentPhonePswAndVerFragment.onPasswordTouch(ExperimentPhonePswAndVerFragment.this, view, motionEvent);
            }
        });
        Button loginBtn = viewBinding.loginBtn;
        // The same enable rule the watchers use: a non-empty phone, plus a non-empty password when
        // in password mode.
        setLoginBtnEnable(loginBtn, viewBinding.etPhoneNumber.getText().length() > 0 && (!isPassword || viewBinding.etPassword.getText().length() > 0));
        EditText etPhoneNumber = viewBinding.etPhoneNumber;
        // Bold, applied on top of the current typeface.
        etPhoneNumber.setTypeface(etPhoneNumber.getTypeface(), Typeface.BOLD);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Hands the new text, this watcher and the field to the inherited handler.
                ExperimentPhonePswAndVerFragment.this.onPhoneNumberTextChanged(charSequence, this, ExperimentPhonePswAndVerFragment.this.viewBinding.etPhoneNumber);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button tracks whether the phone field has any text.
                View ivPhoneClearView = ExperimentPhonePswAndVerFragment.this.viewBinding.ivPhoneClearView;
                CharSequence text = ExperimentPhonePswAndVerFragment.this.viewBinding.etPhoneNumber.getText();
                ivPhoneClearView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment = ExperimentPhonePswAndVerFragment.this;
                Button button = experimentPhonePswAndVerFragment.viewBinding.loginBtn;
                // For example, phone "555" with an empty password in password mode gives false; in
                // code mode it gives true.
                boolean isEnabled = editable.length() > 0;
                if (isEnabled && experimentPhonePswAndVerFragment.isPassword) {
                    CharSequence password = experimentPhonePswAndVerFragment.viewBinding.etPassword.getText();
                    if (password.length() <= 0) {
                        isEnabled = false;
                    }
                }
                experimentPhonePswAndVerFragment.setLoginBtnEnable(button, isEnabled);
            }
        });
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                ExperimentPhonePswAndVerFragment.onPhoneNumberFocusChange(ExperimentPhonePswAndVerFragment.this, v, hasFocus);
            }
        });
        // This fires the watcher above, so a prefilled number can enable the button right away.
        etPhoneNumber.setText(phoneNumber);
        // The watcher shows the clear button for a prefilled number; this hides it again until the
        // field gains focus.
        viewBinding.ivPhoneClearView.setVisibility(View.GONE);
        EditText etPassword = viewBinding.etPassword;
        // Same bold styling as the phone field.
        etPassword.setTypeface(etPassword.getTypeface(), Typeface.BOLD);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The eye icon is shown only while the password has text.
                ExperimentPhonePswAndVerFragment.this.viewBinding.ivPassword.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                // The switch is hidden while a password is being typed in password mode
                ExperimentPhonePswAndVerFragment.this.viewBinding.tvChangeLoginMethod.setVisibility(!ExperimentPhonePswAndVerFragment.this.isPassword || editable.length() == 0 ? View.VISIBLE : View.GONE);
                ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment = ExperimentPhonePswAndVerFragment.this;
                Button button = experimentPhonePswAndVerFragment.viewBinding.loginBtn;
                // In password mode the button needs both this field and the phone field to be
                // non-empty.
                boolean isEnabled = editable.length() > 0;
                if (isEnabled && ExperimentPhonePswAndVerFragment.this.isPassword) {
                    CharSequence text = ExperimentPhonePswAndVerFragment.this.viewBinding.etPhoneNumber.getText();
                    if (text.length() <= 0) {
                        isEnabled = false;
                    } else {
                        isEnabled = true;
                    }
                }
                experimentPhonePswAndVerFragment.setLoginBtnEnable(button, isEnabled);
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                ExperimentPhonePswAndVerFragment.onPasswordFocusChange(ExperimentPhonePswAndVerFragment.this, v, hasFocus);
            }
        });
        viewBinding.ivPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExperimentPhonePswAndVerFragment.onPasswordVisibilityClick(ExperimentPhonePswAndVerFragment.this, view);
            }
        });
        // The password field starts with focus, so the phone focus listener does not show the
        // clear button at first.
        viewBinding.etPassword.requestFocus();
        viewBinding.tvChangeLoginMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExperimentPhonePswAndVerFragment.onChangeLoginMethodClick(ExperimentPhonePswAndVerFragment.this, view);
            }
        });
        viewBinding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExperimentPhonePswAndVerFragment.onLoginClick(ExperimentPhonePswAndVerFragment.this, view);
            }
        });
        viewBinding.ivPhoneClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExperimentPhonePswAndVerFragment.onPhoneClearClick(ExperimentPhonePswAndVerFragment.this, view);
            }
        });
    }

    /**
     * If the host is not a BaseActivity, only the tracking event is sent and no picker opens.
     */
    private static final void onCountryCodeClick(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view) {
        ScreenTracker.trackPageEvent(experimentPhonePswAndVerFragment, "login_countryCode");
        BaseActivity baseCompatActivity = experimentPhonePswAndVerFragment.getBaseCompatActivity();
        if (baseCompatActivity != null) {
            AccountNavigator.openCountryCodePicker(baseCompatActivity, REQUEST_CODE_PHONE_LOGIN);
        }
    }

    /**
     * Forwards to the icon's click, so the text and the icon share a single tracking and picker
     * path.
     */
    private static final void onCountryCodeTextClick(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view) {
        experimentPhonePswAndVerFragment.viewBinding.ivCountryCode.performClick();
    }

    private static final boolean onPhoneNumberTouch(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view, MotionEvent motionEvent) {
        // Only ACTION_UP is tracked, so each tap is tracked once. Returning false lets the
        // EditText still handle the touch for focus and the cursor.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        ScreenTracker.trackPageEvent(experimentPhonePswAndVerFragment, "login_inputMobile");
        return false;
    }

    /**
     * Same pattern as the phone touch handler: only ACTION_UP is tracked, and the touch is never
     * consumed.
     */
    private static final boolean onPasswordTouch(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        ScreenTracker.trackPageEvent(experimentPhonePswAndVerFragment, "login_inputPassword");
        return false;
    }

    /**
     * On gaining focus, the clear button shows exactly when the phone field has text. For example,
     * focusing on an empty field hides it, and focusing on "555" shows it.
     */
    private static final void onPhoneNumberFocusChange(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view, boolean z) {
        // Losing focus leaves the clear button as it is
        if (z) {
            View imageView = experimentPhonePswAndVerFragment.viewBinding.ivPhoneClearView;
            boolean isVisible = false;
            boolean hasFocus = !z ? false : true;
            if (z) {
                CharSequence text = experimentPhonePswAndVerFragment.viewBinding.etPhoneNumber.getText();
                isVisible = text.length() > 0;
            }
            imageView.setVisibility((isVisible && hasFocus) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unlike the phone handler, losing focus always hides the eye icon; gaining focus shows it
     * only if the password has text.
     */
    private static final void onPasswordFocusChange(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view, boolean z) {
        View imageView = experimentPhonePswAndVerFragment.viewBinding.ivPassword;
        boolean isVisible = false;
        boolean hasFocus = !z ? false : true;
        if (z) {
            CharSequence text = experimentPhonePswAndVerFragment.viewBinding.etPassword.getText();
            isVisible = text.length() > 0;
        }
        imageView.setVisibility((isVisible && hasFocus) ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles between plain text (HideReturnsTransformationMethod) and masked text, and swaps the
     * icon to match.
     */
    private static final void onPasswordVisibilityClick(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view) {
        experimentPhonePswAndVerFragment.visiblePassword = !experimentPhonePswAndVerFragment.visiblePassword;
        EditText appCompatEditText2 = experimentPhonePswAndVerFragment.viewBinding.etPassword;
        if (experimentPhonePswAndVerFragment.visiblePassword) {
            experimentPhonePswAndVerFragment.viewBinding.ivPassword.setImageResource(DimenRes.ic_password_visible);
            appCompatEditText2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            experimentPhonePswAndVerFragment.viewBinding.ivPassword.setImageResource(DimenRes.ic_password_invisible);
            appCompatEditText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        CharSequence text = appCompatEditText2.getText();
        // With an empty field there is nothing to move the cursor over, so the method stops here.
        if (!(text.length() > 0)) {
            return;
        }
        // Keep the cursor at the end after switching the transformation
        appCompatEditText2.setSelection(appCompatEditText2.getText().length());
    }

    private static final void onChangeLoginMethodClick(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view) {
        experimentPhonePswAndVerFragment.changeLoginMethod();
    }

    /**
     * Spaces are stripped from the phone number before any use. For example, "555 123 4567"
     * becomes "5551234567", which is used for tracking, login and the verification page.
     */
    private static final void onLoginClick(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view) {
        String obj = experimentPhonePswAndVerFragment.viewBinding.etPhoneNumber.getText().toString();
        String obj2 = StringsKt.replace(obj, " ", "", false);
        if (experimentPhonePswAndVerFragment.isPassword) {
            // The confirm event, with the stripped phone, is sent before the length check, so it
            // is tracked even when the password is rejected.
            ScreenTracker.trackEventWithParams("login_confirm", MapsKt.mapOf(TuplesKt.to("source_page_name", "login_mobile"), TuplesKt.to("phone", obj2)), ScreenTracker.getFragmentPageName(experimentPhonePswAndVerFragment));
            // Passwords must be 6 to 18 characters long
            if (experimentPhonePswAndVerFragment.viewBinding.etPassword.getText().length() < 6) {
                // A 5-character password ends here: showProgress is called and the view model is
                // never reached.
                DialogUtils.showProgress(experimentPhonePswAndVerFragment.getBaseCompatActivity(), 15, false);
            } else {
                if (experimentPhonePswAndVerFragment.viewBinding.etPassword.getText().length() > 18) {
                    // A 19-character password ends here the same way; only lengths from 6 to 18
                    // reach the view model.
                    DialogUtils.showProgress(experimentPhonePswAndVerFragment.getBaseCompatActivity(), 15, false);
                } else {
                    LoginViewModel viewModel = experimentPhonePswAndVerFragment.getViewModel();
                    String str2 = experimentPhonePswAndVerFragment.countryCode;
                    String obj4 = experimentPhonePswAndVerFragment.viewBinding.etPassword.getText().toString();
                    String fragmentPageName = ScreenTracker.getFragmentPageName(experimentPhonePswAndVerFragment);
                    // The arguments are the country code, the stripped phone, the raw password and
                    // the page name, in that order.
                    viewModel.loginByPhonePassword(str2, obj2, obj4, fragmentPageName);
                }
            }
        } else {
            BaseActivity baseCompatActivity = experimentPhonePswAndVerFragment.getBaseCompatActivity();
            // Without a BaseActivity host, a code-mode click does nothing.
            if (baseCompatActivity != null) {
                String str3 = experimentPhonePswAndVerFragment.countryCode;
                // Code mode does not log in here; it opens the SMS code page with the stripped
                // number and the current country code.
                AccountFragmentNavigator.showPhoneVerification(baseCompatActivity, obj2, str3, false);
            }
        }
    }

    /**
     * Editable.clear() fires the phone watcher, which hides the clear button; the explicit disable
     * after it keeps the button off in either mode.
     */
    private static final void onPhoneClearClick(ExperimentPhonePswAndVerFragment experimentPhonePswAndVerFragment, View view) {
        Editable text = experimentPhonePswAndVerFragment.viewBinding.etPhoneNumber.getText();
        if (text != null) {
            text.clear();
        }
        experimentPhonePswAndVerFragment.setLoginBtnEnable(experimentPhonePswAndVerFragment.viewBinding.loginBtn, false);
    }

    /**
     * Runs after the superclass applies its own theme; then it colours this screen's fields and
     * dividers from the login theme and the shared hint colour.
     */
    @Override
    protected void loadTheme() {
        super.loadTheme();
        ThemeManager themeMgr = ThemeManager.INSTANCE;
        LoginTheme mTheme = themeMgr.getTheme("login_theme", LoginTheme.class);
        View view = getView();
        if (view != null) {
            // Only applied when the fragment already has a root view.
            view.setBackground(themeMgr.getLogoDrawable());
        }
        viewBinding.tvCountryName.setTextColor(mTheme.getButtonColor());
        viewBinding.tvCountryCode.setTextColor(mTheme.getButtonColor());
        viewBinding.etPhoneNumber.setTextColor(mTheme.getButtonColor()); // phone number
        ThemeColors themeColors = ThemeColors.INSTANCE;
        viewBinding.etPhoneNumber.setHintTextColor(themeColors.getHintColor(requireContext())); // hint
        viewBinding.etPassword.setTextColor(mTheme.getButtonColor()); // password
        viewBinding.etPassword.setHintTextColor(themeColors.getHintColor(requireContext())); // hint
        viewBinding.passwordDivider.setBackgroundColor(mTheme.getTextColor());
        viewBinding.phoneDivider.setBackgroundColor(mTheme.getTextColor());
        viewBinding.tvChangeLoginMethod.setTextColor(themeColors.getHintColor(requireContext()));
        viewBinding.countryCodeDivider.setBackgroundColor(themeColors.getHintColor(requireContext()));
        // Dark mode picks the dark button background and, further down, the dark country code
        // icon.
        viewBinding.loginBtn.setBackgroundResource(themeMgr.isDarkMode() ? DimenRes.bg_login_btn_dark : DimenRes.bg_login_btn);
        Button loginBtn = viewBinding.loginBtn;
        CharSequence text = viewBinding.etPhoneNumber.getText();
        // The enable rule is computed again here with the same logic as the watchers. For example,
        // in password mode with phone "555" and an empty password, z ends as false.
        boolean z = text.length() > 0;
        if (z && this.isPassword) {
            EditText appCompatEditText = viewBinding.etPassword;
            if (appCompatEditText.getText().length() <= 0) {
                z = false;
            }
        }
        setLoginBtnEnable(loginBtn, z);
        viewBinding.ivCountryCode.setImageResource(themeMgr.isDarkMode() ? DimenRes.ic_country_code_dark : DimenRes.ic_country_code);
    }

    @Override
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == REQUEST_CODE_PHONE_LOGIN && i2 == Activity.RESULT_OK) {
            // Only a RESULT_OK reply to the country request is used. The stored code is
            // replaced even when the label below is not, and a missing extra leaves it empty
            // rather than keeping the old value.
            this.countryCode = intent != null ? intent.getStringExtra("com.alvero.hcbase.COUNTRY_CODE") : null;
            if (this.countryCode == null) {
                this.countryCode = "";
            }
            // The label changes only when the reply carries a country name extra and the new code
            // is not blank. For example, a reply with code "44" and a name shows "+ 44".
            if ((intent != null ? intent.getStringExtra("com.alvero.hcbase.COUNTRY_NAME") : null) != null) {
                if (!StringsKt.isBlank(this.countryCode)) {
                    this.viewBinding.tvCountryCode.setText("+ " + this.countryCode);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent; the fragment system attaches the returned root
        // view.
        PhonePswAndVerBinding inflate = PhonePswAndVerBinding.inflate(layoutInflater, viewGroup, false);
        this.viewBinding = inflate;
        // A missing argument or missing key keeps the field's empty-string default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("com.alvero.hcbase.MOBILE_PHONE");
            if (string != null) {
                phoneNumber = string;
            }
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            String string2 = arguments2.getString("com.alvero.hcbase.COUNTRY_CODE");
            if (string2 != null) {
                countryCode = string2;
            }
        }
        // Must follow the argument reads above, because initView shows countryCode and puts
        // phoneNumber into the field.
        initView();
        return viewBinding.getRoot();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor that takes Kotlin's default-constructor marker and delegates to the
         * private one; it is used for the static Companion instance.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
