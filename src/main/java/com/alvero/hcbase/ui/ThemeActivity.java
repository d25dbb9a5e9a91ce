/*
 * Theme settings screen. The default and dark themes act as a pair of checks, where choosing one
 * clears the other. Two switches control following the system dark mode and auto dark. onCreate
 * copies ThemeManager's current state into the views, then refreshTheme recolors the page, and
 * each choice writes to ThemeManager and recolors again. The theme listener added in onCreate is
 * removed in onDestroy. Changing follow-system needs a confirm dialog and restarts the app at the
 * splash screen.
 */
package com.alvero.hcbase.ui;

import app.common.NavigationBarUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.alvero.hcbase.widget.MojiToolbar;

import app.view.StatusBarHelper;

import app.config.ThemeColors;
import app.config.ThemeManager;

import app.theme.ThemePage;

import account.support.ResourceIds;

import app.base.DimenRes;

import databinding.ActivityThemeBinding;

import com.therouter.TheRouter;

public final class ThemeActivity extends BaseActivity implements ThemeManager.ThemeListener {
    public ActivityThemeBinding binding;

    public final ActivityThemeBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(ActivityThemeBinding binding) {
        this.binding = binding;
    }

    /**
     * The flags clear the current task and start a new one, so no earlier screen stays on the
     * stack; finish also closes this one.
     */
    private final void navigateToSplash() {
        // restart the app from the splash screen in a fresh task
        TheRouter.build("/Splash/SplashActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        finish();
    }

    /**
     * Reapplies backgrounds and text colors from the "themePage" theme, then runs initMojiToolbar
     * again so the title is set again after a theme switch.
     */
    private final void refreshTheme() {
        ThemeManager themeManager = ThemeManager.instance;
        ThemePage page = themeManager.getTheme("themePage", ThemePage.class);
        setRootBackground(themeManager.getLogoDrawable());
        getBinding().followSystemLayout.setBackground(page.getDrawable());
        getBinding().followSystemTitle.setTextColor(page.getTextColor());
        getBinding().autoDarkLayout.setBackground(page.getDrawable());
        getBinding().autoDarkTitle.setTextColor(page.getTextColor());
        getBinding().defaultThemeTitle.setTextColor(page.getTextColor());
        getBinding().darkThemeTitle.setTextColor(page.getTextColor());
        getBinding().defaultThemePreview.setBackground(ContextCompat.getDrawable(this, DimenRes.bg_default_theme));
        getBinding().darkThemePreview.setBackground(ContextCompat.getDrawable(this, DimenRes.bg_dark_theme));
        initMojiToolbar(getDefaultToolbar());
    }

    @Override
    protected void initMojiToolbar(MojiToolbar toolbar) {
        super.initMojiToolbar(toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(ResourceIds.theme));
        }
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeBinding c = ActivityThemeBinding.inflate(getLayoutInflater());
        setBinding(c);
        setDefaultContentView(getBinding().getRoot(), true);
        ThemeManager themeManager = ThemeManager.instance;
        themeManager.addThemeListener(this);
        // Any theme key other than "moji_theme_dark" is shown as the default theme.
        if ("moji_theme_dark".equals(themeManager.getThemeKey())) {
            getBinding().defaultThemeCheck.setChecked(false);
            getBinding().darkThemeCheck.setChecked(true);
        } else {
            getBinding().defaultThemeCheck.setChecked(true);
            getBinding().darkThemeCheck.setChecked(false);
        }
        getBinding().followSystem.switchView.setChecked(themeManager.isDarkModeFollowSystem());
        getBinding().autoDark.switchView.setChecked(themeManager.isAutoDarkEnabled());
        refreshTheme();
        getBinding().defaultThemeLayout.setOnClickListener(view -> onDefaultThemeClick(ThemeActivity.this,view));
        getBinding().darkThemeLayout.setOnClickListener(view -> onDarkThemeClick(ThemeActivity.this,view));
        // The follow-system row is shown only on API 29 and above. Below that it is gone, so
        // onResetClick cannot be reached.
        if (Build.VERSION.SDK_INT >= 29) {
            getBinding().followSystemLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().followSystemLayout.setVisibility(View.GONE);
        }
        // The switch itself takes no touches; it changes only through the row click and the
        // confirm dialog.
        getBinding().followSystem.switchView.setEnabled(false);

        getBinding().followSystemLayout.setOnClickListener(view -> onResetClick(ThemeActivity.this,view));
        getBinding().autoDarkLayout.setOnClickListener(view -> onSwitchToggle(ThemeActivity.this,view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate, so ThemeManager stops calling back into this
        // destroyed activity.
        ThemeManager.instance.removeThemeListener(this);
    }

    @Override
    public void onThemeChange() {
        // Recolors only the toolbar title with the current accent color; the rest of the page is
        // recolored by refreshTheme.
        getDefaultToolbar().getTitleView().setTextColor(ThemeColors.instance.getAccentColor(this));
    }

    private static final void onDefaultThemeClick(ThemeActivity this$,View v){
        ThemeManager themeManager = ThemeManager.instance;
        // While the theme follows the system, manual choices are blocked with a toast. Tapping the
        // theme that is already checked does nothing.
        if (themeManager.isDarkModeFollowSystem()) {
            this$.showToast(ResourceIds.theme_toast);
        } else if (this$.getBinding().defaultThemeCheck.isChecked()) {
        } else {
            // From the unchecked state the toggle checks it; then the theme name, status bar,
            // navigation bar and the other check are updated.
            this$.getBinding().defaultThemeCheck.toggle();
            if (this$.getBinding().defaultThemeCheck.isChecked()) {
                themeManager.setThemeName("moji_theme_default");
                StatusBarHelper.setLightStatusBar(this$);
                NavigationBarUtils.setNavigationBarColor(this$, this$.getNavigationBarColor());
                this$.getBinding().darkThemeCheck.setChecked(false);
            }
            this$.refreshTheme();
        }
    }

    private static final void onDarkThemeClick(ThemeActivity this$, View v){
        ThemeManager themeManager = ThemeManager.instance;
        if (themeManager.isDarkModeFollowSystem()) {
            this$.showToast(ResourceIds.theme_toast);
        } else if (this$.getBinding().darkThemeCheck.isChecked()) {
        } else {
            // Same steps as onDefaultThemeClick, but with the dark theme name and
            // setDarkStatusBar.
            this$.getBinding().darkThemeCheck.toggle();
            if (this$.getBinding().darkThemeCheck.isChecked()) {
                themeManager.setThemeName("moji_theme_dark");
                StatusBarHelper.setDarkStatusBar(this$);
                NavigationBarUtils.setNavigationBarColor(this$, this$.getNavigationBarColor());
                this$.getBinding().defaultThemeCheck.setChecked(false);
            }
            this$.refreshTheme();
        }
    }


    private static final void onResetClick(ThemeActivity this$,View which){
        // Asks for confirmation first; only onResetConfirm changes the setting.
        ThemeManager.createAlertDialogBuilder(this$)
                .setMessage(ResourceIds.reset_theme_desc)
                .setPositiveButton(ResourceIds.yes, (dialogInterface, which1) -> onResetConfirm(this$,dialogInterface,which1))
                .setNegativeButton(ResourceIds.no, (dialogInterface, which1) -> onResetCancel(this$,dialogInterface,which1))
                .show();

    }

    private static final void onResetConfirm(ThemeActivity this$,DialogInterface dialogInterface,int which){
        // Toggles the disabled switch, stores its new state as the follow-system setting, then
        // restarts from the splash screen.
        this$.getBinding().followSystem.switchView.toggle();
        ThemeManager.instance.setDarkModeFollowSystem(this$.getBinding().followSystem.switchView.isChecked());
            this$.navigateToSplash();
    }

    private static final void onResetCancel(ThemeActivity this$,DialogInterface dialogInterface,int which){
        // Nothing was changed, so this only reapplies the current theme to the page.
        this$.refreshTheme();
    }

    private static final void onSwitchToggle(ThemeActivity this$,View v){
        // Toggles and stores auto dark at once, with no dialog or restart, then shows a centered
        // toast.
        this$.getBinding().autoDark.switchView.toggle();
        ThemeManager.instance.setAutoDarkEnabled(this$.getBinding().autoDark.switchView.isChecked());
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(this$.getString(ResourceIds.follow_system_theme_desc), new Object[0]);
    }

}
