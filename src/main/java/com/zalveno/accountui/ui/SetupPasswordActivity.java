/*
 * Shows the set-password flow on the logo themed background. AccountFragmentNavigator receives
 * isFromLogin, which defaults to true unless SetupPasswordActivity__TheRouter__Autowired
 * overwrites it.
 */
package com.zalveno.accountui.ui;

import accountnav.AccountFragmentNavigator;

import android.os.Bundle;

import app.config.ThemeManager;

import com.alvero.hcbase.ui.BaseActivity;

/**
 * @Description 设置密码页
 **/
public final class SetupPasswordActivity extends BaseActivity {
    /**
     * 是否从登录进来的
     */
    public boolean isFromLogin = true;

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultContentView(false);
        setRootBackground(ThemeManager.instance.getLogoDrawable());
        // Runs after the container is set up, so the navigator has a view to place its content in.
        AccountFragmentNavigator.showSetupPassword(this, isFromLogin);
    }
}
