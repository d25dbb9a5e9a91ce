/*
 * Shows one email form that serves both password reset and account sign-up. The isRegister flag
 * picks the texts, the page name, whether the agreement row is shown and which view-model call
 * submit makes. onCreateView fills the fields from route arguments, inflates the binding, then
 * runs initView, initListener and initObserver in that order, so each step can rely on viewBinding
 * and the input controller. The send-code button checks the email, sends message 0 to the
 * countdown handler and opens a graph captcha whose answer goes to sendRequest. Submit checks the
 * email, password length and code, then sends them through the agreement check.
 */
package com.zalveno.accountui.ui.fragment;

import analytics.ScreenTracker;

import app.config.AppConfig;
import app.config.ThemeManager;

import databinding.ResetPasswordBinding;

import app.common.CountdownHandler;
import app.common.InputFieldController;
import app.common.DialogUtils;

import app.share3.ThirdAuthConfig;

import app.theme.LoginTheme;

import app.util.InputUtils;

import app.validator.EmailValidator;

import com.alvero.hcbase.entities.ThirdAuthItem;
import com.alvero.hcbase.ui.BaseActivity;

import kotlin.text.StringsKt;

import android.view.View;

/**
 * 重置密码页
 */
public final class ResetPasswordFragment extends BaseLoginPlatformFragment {
    /**
     * Route argument key for isRegister; the injector reads the same key.
     */
    public static final String EXTRA_IS_REGISTER = "is_register";
    public static final Companion Companion = new Companion();

    /**
     * Set from the route before views are built; true selects the sign-up texts and
     * registerByEmail, false the reset texts and resetPassword.
     */
    public boolean isRegister;
    /**
     * Prefill for the password field; starts empty, is replaced only by a non-null route value,
     * and initView copies it into the field only when non-empty.
     */
    public String password="";
    /**
     * Prefill for the email field, with the same empty default and copy rule as password.
     */
    public String userName="";
    private int currentSecond;
    private ResetPasswordBinding viewBinding;
    private InputFieldController viewShowHideHelper;
    /**
     * False until a mail-captcha result arrives; its negation is passed as showGraphCaptcha's
     * second argument, so that argument is true on the first send and false on the click the
     * observer triggers.
     */
    private boolean hasShowTCaptchaDialog;
    /**
     * Countdown handler tied to the send-code view; initListener clears any old one before
     * replacing it, and onDestroy clears it again.
     */
    private android.os.Handler handler;

    @Override
    public @org.jetbrains.annotations.NotNull
    String getCustomPageName() {
        // Depends only on isRegister, e.g. true gives "signUp_email" and false gives
        // "login_email_forget".
        return isRegister ? "signUp_email" : "login_email_forget";
    }

    private final void initView() {
        // Created here and read later by the submit listener; the two trailing nulls leave the
        // last two bind slots empty.
        viewShowHideHelper = new InputFieldController();
        viewShowHideHelper.bind(viewBinding.userNameView,
                viewBinding.clearUserNameView,
                viewBinding.passwordView,
                viewBinding.clearPasswordView,
                viewBinding.showPasswordView,
                null,
                null);
        android.widget.TextView submitButton = viewBinding.submitBtn;
        android.widget.EditText userNameView = viewBinding.userNameView;
        android.widget.EditText passwordView = viewBinding.passwordView;
        android.widget.EditText verifyCodeView = viewBinding.etVerifyCode;
        InputUtils.bindButtonToInputs(submitButton, userNameView, passwordView, verifyCodeView);

        // Title, password hint and button text each switch on isRegister.
        viewBinding.titleView.setText(getString(isRegister ? com.obvitec.kaiwa.R.string.activate_account_verify_description
                : com.obvitec.kaiwa.R.string.resend_send_verification_email_title));
        viewBinding.passwordView.setHint(getString(isRegister ? com.obvitec.kaiwa.R.string.account_please_set_your_password
                : com.obvitec.kaiwa.R.string.reset_account_enter_your_password_title));
        viewBinding.submitBtn.setText(getString(isRegister ? com.obvitec.kaiwa.R.string.set_password_continue
                : com.obvitec.kaiwa.R.string.resend_send_verification_email_done_button_title));
        // The agreement row is visible only when registering; when resetting it is hidden and
        // pre-checked, so the box submit passes to checkAgreement is already ticked.
        viewBinding.agreementLayout.setVisibility(isRegister ? android.view.View.VISIBLE : android.view.View.GONE);
        viewBinding.agreementCheckBox.setChecked(!isRegister);
        // The string's two placeholders receive HTML links to the terms-of-use and privacy URLs;
        // fromHtml turns them into link spans, which only respond to taps because of the
        // LinkMovementMethod set next.
        viewBinding.agreementTextView.setText(android.text.Html.fromHtml(getString(com.obvitec.kaiwa.R.string.call_the_login_companys_protocol_click_continue, 
                ThirdAuthConfig.Companion
                        .formatLinkHtml(AppConfig.getInstance().getTermsOfUseUrl(), getString(com.obvitec.kaiwa.R.string.terms_of_use_title)),
                ThirdAuthConfig.Companion
                        .formatLinkHtml(AppConfig.getInstance().getPrivacyUrl(), getString(com.obvitec.kaiwa.R.string.preference_privacy_title)))));
        viewBinding.agreementTextView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        viewBinding.userNameView.setSelection(0);
        viewBinding.userNameView.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Null or empty prefill values leave the fields as inflated.
        if (userName != null && userName.length() != 0) {
            viewBinding.userNameView.setText(userName);
        }
        if (password != null && password.length() != 0) {
            viewBinding.passwordView.setText(password);
        }
        showKeyboard(viewBinding.userNameView);
    }

    private final void initListener() {
        // An empty or invalid email stops with a dialog. A valid one sends message 0 to the
        // countdown handler and opens the captcha, whose params callback passes the trimmed
        // account to sendRequest.
        viewBinding.sendCodeView.setOnClickListener(view -> {
            BaseActivity activity = getBaseCompatActivity();
            // Nothing happens when the fragment has no hosting BaseActivity.
            if (activity == null) return;

            String account = getCurrentUserName();
            if (account == null || account.length() == 0) {
                DialogUtils.showProgress(activity, 0, false);
                return;
            }
            if (!EmailValidator.isValid(account)) {
                // An invalid address gets one of two dialog codes depending on whether
                // isRestricted matches it.
                if (EmailValidator.isRestricted(account)) {
                    DialogUtils.showProgress(activity, 8, false);
                } else {
                    DialogUtils.showProgress(activity, 9, false);
                }
                return;
            }

            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
            app.util.DialogUtils.showGraphCaptcha(activity, !hasShowTCaptchaDialog, params -> {
                        getViewModel().sendRequest(account, params);
                        return kotlin.Unit.INSTANCE;
                    }
            );
        });

        viewBinding.submitBtn.setOnClickListener(view -> {
            hideSoftKeyboard();

            // Values come from the input controller, not the views; if the controller were null,
            // both count as empty and the first check stops.
            String account = viewShowHideHelper != null ? viewShowHideHelper.getSearchText() : null;
            String password = viewShowHideHelper != null ? viewShowHideHelper.getPasswordText() : null;

            if (account == null || account.length() == 0) {
                DialogUtils.showProgress(getBaseCompatActivity(), 0, false);
                return;
            }

            if (!EmailValidator.isValid(account)) {
                if (EmailValidator.isRestricted(account)) {
                    DialogUtils.showProgress(getBaseCompatActivity(), 8, false);
                } else {
                    DialogUtils.showProgress(getBaseCompatActivity(), 9, false);
                }
                return;
            }

            if (password == null || password.length() == 0) {
                DialogUtils.showProgress(getBaseCompatActivity(), 1, false);
                return;
            }

            // The length must be 6 to 18 characters inclusive: 5 or 19 fail, while 6 and 18 pass.
            if (password.length() < 6 || password.length() > 18) {
                DialogUtils.showProgress(getBaseCompatActivity(), 15, false);
                return;
            }

            // The code is trimmed, so input made only of spaces counts as empty.
            String code = StringsKt.trim(viewBinding.etVerifyCode.getText().toString()).toString();
            if (code.length() == 0) {
                DialogUtils.showProgress(getBaseCompatActivity(), 33, false);
                return;
            }

            ThirdAuthItem authItem = new ThirdAuthItem();
            authItem.setAuthType(-1);
            authItem.setAccount(account);
            authItem.setPassword(password);

            // The request runs only from the checkAgreement callback; both branches send the same
            // account, password, code and page name.
            checkAgreement(viewBinding.agreementCheckBox, viewBinding.agreementLayout, () -> {
                if (isRegister) {
                    getViewModel().registerByEmail(account, password, code, ScreenTracker.getFragmentPageName(this));
                } else {
                    getViewModel().resetPassword(account, password, code, ScreenTracker.getFragmentPageName(this));
                }
                return kotlin.Unit.INSTANCE;
            });
        });
        // This comes after setOnClickListener, which on Android makes a view clickable again.
        viewBinding.submitBtn.setClickable(false);
        // Clears messages from any earlier handler before replacing it, so a countdown from a
        // previous view is not left running.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new CountdownHandler(viewBinding.sendCodeView, 0, null, 6, null);
    }

    private final void initObserver() {
        // Once the captcha has been answered, request the code again without showing the captcha dialog
        getViewModel().getMailCaptcha().observe(getViewLifecycleOwner(), result -> {
            // Only a result with non-null data triggers the retry.
            if (result.getData() != null) {
                hasShowTCaptchaDialog = true;
                currentSecond = 0;
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
                // Re-runs the send-code listener with the flag now true.
                viewBinding.sendCodeView.performClick();
            }
        });
    }

    /**
     * Sets the logo drawable as the root background when the view exists. It then colours the
     * title, inputs, code field and send-code text with the theme's button colour, and both
     * dividers with its text colour. It uses viewBinding without a null check, so it relies on
     * being called after onCreateView.
     */
    @Override
    protected void loadTheme() {
        super.loadTheme();
        View view = getView();
        if (view != null) {
            android.graphics.drawable.Drawable logoDrawable = ThemeManager.INSTANCE.getLogoDrawable();
            view.setBackground(logoDrawable);
        }
        LoginTheme theme = ThemeManager.INSTANCE.getTheme("login_theme", LoginTheme.class);
        viewBinding.titleView.setTextColor(theme.getButtonColor());
        viewBinding.userNameView.setTextColor(theme.getButtonColor());
        viewBinding.passwordView.setTextColor(theme.getButtonColor());

        viewBinding.etVerifyCode.setTextColor(theme.getButtonColor());
        viewBinding.firstDivider.setBackgroundColor(theme.getTextColor());
        viewBinding.secondDivider.setBackgroundColor(theme.getTextColor());
        viewBinding.sendCodeView.setTextColor(theme.getButtonColor());
    }

    @Override
    public @org.jetbrains.annotations.NotNull
    android.view.View onCreateView(@org.jetbrains.annotations.NotNull
                                   android.view.LayoutInflater inflater,
                                   @org.jetbrains.annotations.Nullable
                                   android.view.ViewGroup container,
                                   @org.jetbrains.annotations.Nullable
                                   android.os.Bundle savedInstanceState) {
        // Inflate first, because initView, initListener and initObserver all dereference
        // viewBinding.
        // The route's arguments (USERNAME, PASSWORD, is_register) go into the fields.
        ResetPasswordFragment__TheRouter__Autowired.autowiredInject(this);
        viewBinding = ResetPasswordBinding.inflate(inflater, container, false);
        initView();
        initListener();
        initObserver();
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so none is handled after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public android.os.Handler getHandler() {
        return handler;
    }

    public boolean getHasShowTCaptchaDialog() {
        return hasShowTCaptchaDialog;
    }

    /**
     * Replacing the handler here does not clear the old one's pending messages.
     */
    public void setHandler(android.os.Handler handler) {
        this.handler = handler;
    }

    public void setHasShowTCaptchaDialog(boolean hasShowTCaptchaDialog) {
        this.hasShowTCaptchaDialog = hasShowTCaptchaDialog;
    }

    @org.jetbrains.annotations.NotNull
    private String getCurrentUserName() {
        // Trims the typed email; send-code uses this, while submit reads from the input
        // controller.
        return StringsKt.trim((CharSequence) viewBinding.userNameView.getText().toString()).toString();
    }

    /**
     * Has no members besides its private constructor.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
