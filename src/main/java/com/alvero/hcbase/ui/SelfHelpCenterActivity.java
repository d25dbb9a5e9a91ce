/*
 * Shows the help and support screen by adding a SelfHelpCenterFragment to the default container on
 * first creation only. The toolbar title is set in initMojiToolbar.
 */
package com.alvero.hcbase.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.support.ResourceIds;

import com.alvero.hcbase.ui.fragment.SelfHelpCenterFragment;
import com.alvero.hcbase.widget.MojiToolbar;

public class SelfHelpCenterActivity extends BaseActivity {
    @Override
    protected void initMojiToolbar(MojiToolbar toolbar) {
        super.initMojiToolbar(toolbar);
        toolbar.setTitle(getString(ResourceIds.help_and_support));
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultContentView(true);
        // On recreation the fragment manager restores the earlier fragment itself; adding one here
        // would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentFactory factory = fragmentManager.getFragmentFactory();
        // Created through the manager's FragmentFactory with no arguments, the same way the
        // manager creates it on restore.
        Fragment fragment = factory.instantiate(getClassLoader(), SelfHelpCenterFragment.class.getName());

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(getDefaultContainerId(), fragment);
        // This commits even after state was saved. It runs only when there is no saved state.
        transaction.commitAllowingStateLoss();
    }
}
