/*
 * Shows AddSecurityEmailFragment in the default container over the themed logo background. The
 * fragment is added only on first creation, because with saved state the fragment manager restores
 * the existing one.
 */
package com.zalveno.accountui.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.ThemeManager;

import com.zalveno.accountui.ui.fragment.AddSecurityEmailFragment;
import com.alvero.hcbase.ui.BaseActivity;

public final class EditUserMailActivity extends BaseActivity {

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setDefaultContentView(false);
        this.setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit, unlike commitAllowingStateLoss, throws an IllegalStateException if state has
        // already been saved; here it runs during onCreate.
        fragmentTransaction.add(this.getDefaultContainerId(), AddSecurityEmailFragment.Companion.newInstance()).commit();
    }
}
