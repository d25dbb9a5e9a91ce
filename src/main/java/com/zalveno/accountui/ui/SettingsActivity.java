/*
 * Hosts a settings screen whose fragment comes from TheRouter, preferring the custom route and
 * falling back to the default one. The activity adds itself as an AccountManager login listener in
 * onCreate and removes itself in onDestroy. A logout closes the screen unless it is already
 * destroyed. If neither route yields a fragment, the container stays empty.
 */
package com.zalveno.accountui.ui;

import com.therouter.TheRouter;

import account.support.ResourceIds;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.config.ThemeManager;

import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.MojiToolbar;

/**
 * description:  设置页面, 优先加载自定义的设置Fragment
 */
public final class SettingsActivity extends BaseActivity implements AccountManager.AccountLoginListener {

    private Fragment fragment;

    @Override
    protected boolean isSupportRemoveAllFragment() {
        return true;
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultContentView(true);
        // Paired with removeLoginListener in onDestroy so the AccountManager singleton does not
        // keep a destroyed activity.
        AccountManager.INSTANCE.addLoginListener(this);
        Fragment settingsFragment = createSettingsFragment();
        this.fragment = settingsFragment;
        if (settingsFragment != null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            int defaultContainerId = getDefaultContainerId();
            // commitAllowingStateLoss lets the add go through even if state was already saved, at
            // the cost of losing it on restore.
            beginTransaction.add(defaultContainerId, settingsFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void loadTheme() {
        super.loadTheme();
        setRootBackground(ThemeManager.instance.getLogoDrawable());
    }

    @Override
    public void onAccountLogin() {
    }

    @Override
    public void onAccountLogout() {
        if (isDestroyed()) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.INSTANCE.removeLoginListener(this);
    }

    private final Fragment createSettingsFragment() {
        // A null result from the custom route means nothing is registered there, so the default
        // route is used.
        Fragment fragment = TheRouter.build("/SettingsCustom/SettingsFragment").createFragment();
        if (fragment == null) {
            return TheRouter.build("/Settings/SettingsFragment").createFragment();
        }
        return fragment;
    }

    @Override
    protected void initMojiToolbar(MojiToolbar toolbar) {
        super.initMojiToolbar(toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(ResourceIds.settingsTitle));
        }
    }
}
