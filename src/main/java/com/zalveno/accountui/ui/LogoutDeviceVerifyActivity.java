/*
 * Verifies the signed-in user with an SMS or e-mail code before logging out another device,
 * identified by the object id in the start intent. initView reads the phone number, country code
 * and e-mail from the current user and chooses the mode. It also wires three clicks: send code (a
 * graph captcha, then SendCodeCallback), switch mode, and check. The check click calls
 * logoutDevice with either the e-mail fields or the phone fields. initObserver reacts to three
 * things: a captcha result marks the user verified and clicks send again, a verify result finishes
 * with result 101 on success, and the loading flag toggles the progress view. Theming in loadTheme
 * reads the code field and sets the button state from its current text.
 */
package com.zalveno.accountui.ui;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.binding.ActivityLogoutDeviceVerifyBinding;
import app.common.CountdownHandler;
import app.config.ThemeColors;
import app.config.ThemeManager;
import app.theme.LoginTheme;
import app.util.DialogUtils;

import account.support.ResourceIds;
import account.viewmodel.DeviceManageViewModel;

import data.Resource;

import com.blankj.utilcode.util.ToastUtils;
import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.widget.MojiToolbar;

import login.BaseLoginActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

public final class LogoutDeviceVerifyActivity extends BaseLoginActivity {

    public static final Companion Companion = new Companion();
    /**
     * Intent extra key under which createIntent stores the object id that onCreate reads back.
     */
    private static final String KEY_OBJECT_ID = "KEY_OBJECT_ID";
    public ActivityLogoutDeviceVerifyBinding viewBinding;
    private String phoneNumber = "";
    private String countryCode = "";
    private String email = "";
    private boolean isEmailMode;
    private Handler handler;
    /**
     * Set once a captcha result arrives. From then on, the send click passes false as
     * showGraphCaptcha's flag.
     */
    private boolean isVerified;
    /**
     * True only when the user has a mobile number and a non-empty e-mail. It controls whether the
     * switch-method link is shown.
     */
    private boolean canSwitchMethod;
    /**
     * Remains an empty string when the intent lacks the extra.
     */
    private String objectId = "";
    /**
     * Lazy, so the ViewModelProvider is only built on first use after construction, not in the
     * constructor itself.
     */
    private final Lazy deviceManageViewModel;

    public LogoutDeviceVerifyActivity() {
        this.deviceManageViewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(DeviceManageViewModel.class));
    }

    /**
     * Static accessors that SendCodeCallback uses to read the current mode and contact details at
     * call time.
     */
    public static final String access$getCountryCode$p(LogoutDeviceVerifyActivity activity) {
        return activity.countryCode;
    }

    public static final String access$getPhoneNumber$p(LogoutDeviceVerifyActivity activity) {
        return activity.phoneNumber;
    }

    public static final String access$getEmail$p(LogoutDeviceVerifyActivity activity) {
        return activity.email;
    }

    public static final boolean access$isEmailMode$p(LogoutDeviceVerifyActivity activity) {
        return activity.isEmailMode;
    }

    private final DeviceManageViewModel getDeviceManageViewModel() {
        return (DeviceManageViewModel) this.deviceManageViewModel.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String objectId) {
            Intent intent = new Intent(context, LogoutDeviceVerifyActivity.class);
            intent.putExtra(LogoutDeviceVerifyActivity.KEY_OBJECT_ID, objectId);
            return intent;
        }
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final ActivityLogoutDeviceVerifyBinding getViewBinding() {
        return this.viewBinding;
    }

    public final void setViewBinding(ActivityLogoutDeviceVerifyBinding binding) {
        this.viewBinding = binding;
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    public void loadTheme() {
        super.loadTheme();
        ThemeManager themeManager = ThemeManager.INSTANCE;
        setRootBackground(themeManager.getLogoDrawable());
        LoginTheme loginTheme = themeManager.getTheme("login_theme", LoginTheme.class);
        getViewBinding().etCode.setTextColor(loginTheme.getButtonColor());
        TextView etCode = getViewBinding().etCode;
        ThemeColors themeColors = ThemeColors.INSTANCE;
        etCode.setHintTextColor(themeColors.getHintColor(this));
        getViewBinding().viewCodeLine.setBackgroundColor(loginTheme.getTextColor());
        getViewBinding().viewDivider.setBackgroundColor(themeColors.getColor(com.obvitec.kaiwa.R.color.dev3_divider));
        getViewBinding().tvAccount.setTextColor(themeColors.getHintColor(this));
        getViewBinding().tvChangeVerMethod.setTextColor(themeColors.getHintColor(this));
        Button button = getViewBinding().btnCheck;
        CharSequence code = getViewBinding().etCode.getText();
        // The check button is enabled only when the code field already has text.
        changeButtonState(button, code.length() > 0);
        getViewBinding().btnCheck.setBackgroundResource(themeManager.isDarkMode() ? com.obvitec.kaiwa.R.drawable.dev3_button_dark : com.obvitec.kaiwa.R.drawable.dev3_button);
    }

    @Override
    protected void initMojiToolbar(MojiToolbar mojiToolbar) {
        super.initMojiToolbar(mojiToolbar);
        if (mojiToolbar != null) {
            mojiToolbar.setTitle(getString(ResourceIds.logout_device_verify_title));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLogoutDeviceVerifyBinding binding = ActivityLogoutDeviceVerifyBinding.inflate(getLayoutInflater());
        setViewBinding(binding);
        setDefaultContentView(getViewBinding().getRoot(), true);
        Intent intent = getIntent();
        String objectIdExtra = intent != null ? intent.getStringExtra(KEY_OBJECT_ID) : null;
        if (objectIdExtra != null) {
            this.objectId = objectIdExtra;
        }
        initView();
        initObserver();
    }

    private final void changeButtonState(Button button, boolean enabled) {
        button.setEnabled(enabled);
        if (enabled) {
            button.setTextColor(getColor(android.R.color.white));
        } else {
            button.setTextColor(ThemeColors.INSTANCE.getHintColor(this));
        }
    }

    // Shows the e-mail or phone number with its middle part masked
    private final void updateDisplayedAccount() {
        if (isEmailMode) {
            int atIndex = this.email.indexOf("@");
            if (atIndex > 1) {
                TextView textView = getViewBinding().tvAccount;
                String prefix = this.email.substring(0, Math.min(atIndex - 1, 4));
                String domain = this.email.substring(atIndex);
                textView.setText(prefix + "******" + domain);
            } else {
                getViewBinding().tvAccount.setText(this.email);
            }
        } else {
            TextView textView = getViewBinding().tvAccount;
            String code = this.countryCode;
            String number = this.phoneNumber;
            // For example, country code 81 and number 09012345678 give the head "090" and the tail
            // "5678", shown as "+81 090****5678". A two-digit number such as "12" shows as "+81
            // 12****12", because the head and the tail overlap.
            String head = number.substring(0, Math.min(number.length(), 3));
            String tail = this.phoneNumber.substring(Math.max(this.phoneNumber.length() - 4, 0));
            textView.setText("+" + code + " " + head + "****" + tail);
        }
        getViewBinding().tvChangeVerMethod.setVisibility(this.canSwitchMethod ? View.VISIBLE : View.GONE);
        if (this.canSwitchMethod) {
            getViewBinding().tvChangeVerMethod.setText(getString(this.isEmailMode ? ResourceIds.verify_with_phone : ResourceIds.verify_with_email));
        }
        // The button starts disabled after each redraw. The watcher re-enables it once text is
        // typed.
        changeButtonState(getViewBinding().btnCheck, false);
        // A watcher is added on every call, so each mode switch adds one more. All of them apply
        // the same size and button state.
        getViewBinding().etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Entered text is drawn at 16dp and the hint at 14dp.
                    LogoutDeviceVerifyActivity.this.getViewBinding().etCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                } else {
                    LogoutDeviceVerifyActivity.this.getViewBinding().etCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                }
                LogoutDeviceVerifyActivity activity = LogoutDeviceVerifyActivity.this;
                activity.changeButtonState(activity.getViewBinding().btnCheck, s.length() > 0);
            }
        });
    }

    private final void initView() {
        this.handler = new CountdownHandler(getViewBinding().tvSendCode, 0, Integer.valueOf(getColor(com.obvitec.kaiwa.R.color.dev3_login_disabled)), 2, null);
        AccountManager accountManager = AccountManager.INSTANCE;
        boolean hasMobile = accountManager.getUser().hasMobile();
        this.phoneNumber = accountManager.getUser().getMobile2();
        this.countryCode = accountManager.getUser().getCountryCode2();
        String userEmail = this.email = accountManager.getUser().getEmail2();
        // With no mobile number, the screen uses e-mail mode. With a mobile number and an e-mail,
        // it uses phone mode with switching allowed. With a mobile number only, it uses phone mode
        // and hides the switch.
        if (hasMobile) {
            if (userEmail.length() != 0) {
                this.canSwitchMethod = true;
            }
        } else {
            this.isEmailMode = true;
        }
        updateDisplayedAccount();
        getViewBinding().tvSendCode.setOnClickListener(view ->
                DialogUtils.showGraphCaptcha(this, !this.isVerified, new SendCodeCallback(this)));
        getViewBinding().tvChangeVerMethod.setOnClickListener(view -> {
            this.isEmailMode = !this.isEmailMode;
            // The code field is cleared on switch, so a code for the other channel is not
            // submitted. The clear also fires the watchers, which disable the button.
            getViewBinding().etCode.setText("");
            updateDisplayedAccount();
        });
        getViewBinding().btnCheck.setOnClickListener(view -> {
            // E-mail mode sends the e-mail with null phone fields. Phone mode sends the phone
            // number and country code with a null e-mail. Both send the typed code and the object
            // id.
            if (this.isEmailMode) {
                getDeviceManageViewModel().logoutDevice(this.objectId, null, null, null, getViewBinding().etCode.getText().toString(),
                        null, null, this.email);
            } else {
                getDeviceManageViewModel().logoutDevice(this.objectId, null, null, null, getViewBinding().etCode.getText().toString(),
                        this.phoneNumber, this.countryCode, null);
            }
        });
    }

    private final void initObserver() {
        // After a captcha success, the screen marks itself verified and messages the countdown
        // handler with 0. It then clicks send again, which reopens the captcha step with the flag
        // now false.
        getViewModel().getPhoneCaptcha().observe(this, o -> {
            Resource resource = (Resource) o;
            if (resource.getContentIfNotHandled() != null) {
                this.isVerified = true;
                Handler countdownHandler = getHandler();
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessage(0);
                }
                getViewBinding().tvSendCode.performClick();
            }
        });
        getDeviceManageViewModel().getVerifyResult().observe(this, o -> {
            kotlin.Pair result = (kotlin.Pair) o;
            // The first element of the pair is the verification outcome. Success returns result
            // code 101 to the caller and closes the screen, while failure only shows a toast.
            if ((Boolean) result.getFirst()) {
                ToastUtils.showShort(ResourceIds.device_verify_success);
                setResult(101);
                finish();
            } else {
                ToastUtils.showShort(ResourceIds.device_verify_failed);
            }
        });
        getViewModel().getLoading().observe(this, o -> {
            Boolean isLoading = (Boolean) o;
            if (isLoading) {
                showProgress();
            } else {
                hiddenProgress();
            }
        });
    }
}
