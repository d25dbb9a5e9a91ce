/*
 * Provides a base screen for entering one password. It inflates a layout through a generated
 * binding, wires an input controller to the edit field and its toggle, clear and submit views, and
 * checks the text before handing it to the subclass. onCreateView stores the binding first, then
 * initView builds the controller, then initListener attaches the submit handler, so each later
 * step can read the binding. loadTheme applies the background and colours from the shared theme
 * manager. A subclass only implements doSubmitClick, which receives a password of 6 to 18
 * characters.
 */
package com.zalveno.accountui.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import binding.SetUpPasswordBinding;
import app.common.DialogUtils;
import app.common.InputFieldController;
import app.config.ThemeManager;
import app.theme.LoginTheme;

import com.alvero.hcbase.ui.fragment.BaseCompatFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * this fragment is for set up or modify password
 */
public abstract class BaseSetUpPasswordFragment extends BaseCompatFragment {

    public static final Companion Companion = new Companion(null);
    private static final int MAX_PASSWORD_LENGTH = 18;
    private static final int MIN_PASSWORD_LENGTH = 6;
    /**
     * Set once in onCreateView through setBinding; read everywhere else through getBinding.
     */
    public SetUpPasswordBinding binding;
    /**
     * Stays null until initView runs; the submit handler reads the typed text through it.
     */
    private InputFieldController viewShowHideHelper;

    /**
     * Called only after the submit handler's checks pass, so the argument is non-empty and 6 to 18
     * characters long.
     */
    public abstract void doSubmitClick(String password);

    /**
     * Returns the binding set in onCreateView. Before that, the Kotlin intrinsic throws
     * UninitializedPropertyAccessException, so the trailing null is never returned.
     */
    public final SetUpPasswordBinding getBinding() {
        SetUpPasswordBinding setUpPasswordBinding = this.binding;
        if (setUpPasswordBinding != null) {
            return setUpPasswordBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(SetUpPasswordBinding setUpPasswordBinding) {
        // Rejects a null binding with an exception before storing it.
        Intrinsics.checkNotNullParameter(setUpPasswordBinding, "<set-?>");
        this.binding = setUpPasswordBinding;
    }

    private final void initListener() {
        // Hides the keyboard first, then stops at the first check that fails, so doSubmitClick
        // runs at most once per click.
        getBinding().submitButton.setOnClickListener(view -> {
            hideSoftKeyboard();
            String passwordText = null;
            if (viewShowHideHelper != null) {
                passwordText = viewShowHideHelper.getPasswordText();
            }
            // A null or empty text shows the dialog with code 1 and does not submit.
            if (passwordText == null || passwordText.length() == 0) {
                DialogUtils.showProgress(getBaseCompatActivity(), 1, false);
                return;
            }
            // Both bounds are inclusive. For example, 5 or 19 characters show code 15, while 6 and
            // 18 pass through to doSubmitClick.
            if (passwordText.length() < 6 || passwordText.length() > 18) {
                DialogUtils.showProgress(getBaseCompatActivity(), 15, false);
                return;
            }
            doSubmitClick(passwordText);
        });
    }

    @Override
    protected void loadTheme() {
        super.loadTheme();
        View view = getView();
        if (view != null) {
            // Skipped when the fragment has no view yet. The colours below are applied either way.
            view.setBackground(ThemeManager.instance.getLogoDrawable());
        }
        // Title and password text take the theme's button colour, the divider takes its text
        // colour, and the hint takes its hint colour.
        LoginTheme loginTheme = ThemeManager.instance.getTheme("login_theme", LoginTheme.class);
        getBinding().titleView.setTextColor(loginTheme.getButtonColor());
        getBinding().passwordEdit.setTextColor(loginTheme.getButtonColor());
        getBinding().dividerLine.setBackgroundColor(loginTheme.getTextColor());
        getBinding().hintView.setTextColor(loginTheme.getHintColor());
    }

    private final void initView() {
        initMojiToolbar(getBinding().toolbar);
        getBinding().passwordEdit.setSelection(0);
        InputFieldController viewShowHideHelper = new InputFieldController();
        // Ties the edit field, visibility toggle, clear button and submit button to one
        // controller, whose getPasswordText later feeds the submit handler.
        InputFieldController.bind$default(viewShowHideHelper, null, null, getBinding().passwordEdit, getBinding().passwordToggle, getBinding().clearButton, getBinding().submitButton, null, 64, null);
        this.viewShowHideHelper = viewShowHideHelper;
        // Opens the soft keyboard on the password field as soon as the view is built.
        showKeyboard(getBinding().passwordEdit);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SetUpPasswordBinding inflate = SetUpPasswordBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Set before initView and initListener because both reach the views through getBinding,
        // which throws while the binding is unset.
        setBinding(inflate);
        initView();
        initListener();
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Inflated with attachToRoot false, so the root is returned detached and the framework
        // adds it to the container.
        return root;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
