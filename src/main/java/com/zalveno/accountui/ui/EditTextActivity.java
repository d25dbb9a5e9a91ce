/*
 * Hosts a single editing fragment chosen by the edit type in the launch intent. IntentFactory
 * stores the title, text and edit type under fixed extra keys. onCreate adds the sign-editing
 * fragment when the edit type is 2 and the text-editing fragment otherwise, then passes all of the
 * intent's extras to that fragment as its arguments.
 */
package com.zalveno.accountui.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import accountnav.AccountFragmentNavigator;

import app.config.ThemeManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvero.hcbase.ui.BaseActivity;

public final class EditTextActivity extends BaseActivity {

    /**
     * The DefaultConstructorMarker argument is ignored; this constructor only delegates to the
     * private one.
     */
    public static final EditTextActivity.IntentFactory companion = new EditTextActivity.IntentFactory(null);


    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setDefaultContentView(false);
        this.setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
        // On recreation the fragment manager restores the earlier fragment, so returning here
        // avoids adding a second one.
        if (savedInstanceState != null) {
            return;
        }
        int defaultRes = -1;
        Fragment fragment;
        // The default of -1 covers a missing extra. For example, an intent from createIntent(ctx,
        // "t", "v", 2) gets the sign fragment, while a missing or null intent gets the text
        // fragment.
        if(getIntent() != null && ( getIntent().getIntExtra("com.alvero.hcbase.EditTextFragment.EDIT_TYPE",defaultRes) ==
                2) ) {
            fragment = AccountFragmentNavigator.getEditSignFragment(this);
        }else {
            fragment = AccountFragmentNavigator.getEditTextFragment(this);
        }

        // The fragment receives the same extras, including the title and text keys.
        fragment.setArguments(this.getIntent().getExtras());
        this.getSupportFragmentManager().beginTransaction().add(this.getDefaultContainerId(), fragment).commitAllowingStateLoss();
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
           this();
          }

        /**
         * requestCode is stored as the edit type, so it also selects which fragment onCreate
         * builds.
         */
        public final Intent createIntent(Context context, String title, String value,int requestCode)
         {
            Intent intent = new Intent();
            Intrinsics.checkNotNull(context);
            intent.setClass(context, EditTextActivity.class);
            intent.putExtra("com.alvero.hcbase.EditTextFragment.TITLE",  title);
            intent.putExtra("com.alvero.hcbase.EditTextFragment.TEXT",  value);
            intent.putExtra("com.alvero.hcbase.EditTextFragment.EDIT_TYPE",  requestCode);
            return intent;
        }

    }
}
