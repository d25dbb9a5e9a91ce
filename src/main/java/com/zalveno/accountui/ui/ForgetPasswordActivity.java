/*
 * Hosts the password reset fragment for a routed user name. onCreate injects userName from the
 * routing extras and registers this activity as a login listener, and onDestroy unregisters it, so
 * the two calls must stay paired. It then builds "/HCAccount/ResetPasswordFragment" through
 * TheRouter with the user name and replaces the default container with it. This also runs on
 * recreation, and replace swaps out any fragment that was restored there.
 */
package com.zalveno.accountui.ui;

import com.therouter.TheRouter;

import kotlin.jvm.internal.Intrinsics;

import login.BaseLoginActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.ThemeManager;

import com.zalveno.base.account.AccountManager;

public final class ForgetPasswordActivity extends BaseLoginActivity {
    /**
     * Stays "" when the routing extras carry no user name.
     */
    public String userName = "";

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before userName is read below, or the fragment gets the empty default.
        ForgetPasswordActivity__TheRouter__Autowired.autowiredInject(this);
        this.setDefaultContentView(true);
        this.setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
        AccountManager.INSTANCE.addLoginListener(this);
        Fragment fragment = TheRouter.build("/HCAccount/ResetPasswordFragment")
                .withString("com.alvero.hcbase.USERNAME", this.userName).createFragment();
        FragmentManager FragmentManager = getSupportFragmentManager();
        if(FragmentManager != null) {
            FragmentTransaction FragmentTransaction  = FragmentManager.beginTransaction();
            if(FragmentTransaction != null) {
                Intrinsics.checkNotNull(fragment);
                // The null checks around the manager, the transaction and replace only skip the
                // commit, while a null fragment makes checkNotNull throw.
                FragmentTransaction FragmentTransactionT =FragmentTransaction.replace(this.getDefaultContainerId(), fragment);
                if (FragmentTransactionT != null)
                    FragmentTransactionT.commitAllowingStateLoss();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.INSTANCE.removeLoginListener(this);
    }

}
