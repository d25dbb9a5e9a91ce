/*
 * Shows a complaint page whose contact button sends an email to a fixed support address through
 * DeviceInfo.sendEmail, with the complaint string as the third argument. onCreate inflates the
 * binding, wires the button and colors the texts from the user profile theme. Only after that does
 * it install the root view and the themed background.
 */
package com.alvero.hcbase.ui;

import databinding.ActivityComplaintBinding;

import app.common.DeviceInfo;

import account.support.ResourceIds;

import app.config.ThemeManager;

import app.theme.UserProfileTheme;

import android.os.Bundle;
import android.view.View;

import com.alvero.hcbase.widget.MojiToolbar;

public final class ComplaintActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    /**
     * Static helper that takes the activity explicitly; the click lambda passes
     * ComplaintActivity.this.
     */
    private static final void sendFeedbackEmail(ComplaintActivity this$, View v) {
        String appName = this$.getString(ResourceIds.complaint);
        DeviceInfo.sendEmail(this$, "support@mail.example",appName);
    }

    @Override
    protected void initMojiToolbar(MojiToolbar toolbar) {
        super.initMojiToolbar(toolbar);
        // Guards against a null toolbar before setting the title.
        if (toolbar != null) {
            toolbar.setTitle(getString(ResourceIds.complaint));
        }
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComplaintBinding binding = ActivityComplaintBinding.inflate(getLayoutInflater());
        binding.contactButton.setOnClickListener(v -> sendFeedbackEmail(ComplaintActivity.this, v));
        ThemeManager themeManager = ThemeManager.instance;
        // getTheme throws ClassCastException if another theme type is stored under this key.
        UserProfileTheme profileTheme = themeManager.getTheme("user_profile_theme", UserProfileTheme.class);
        binding.titleText.setTextColor(profileTheme.getNameColor());
        binding.contentText.setTextColor(profileTheme.getNameColor());
        binding.titleText.setTextColor(profileTheme.getNameColor());

        setDefaultContentView(binding.getRoot(), true);
        setRootBackground(themeManager.getLogoDrawable());
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
