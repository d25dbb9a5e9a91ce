/*
 * Debug screen that shows config, signature, locale, account and remote config data as plain text.
 * onCreate turns AppConfig.appDebug on, sets the layout, looks up five text views and then fills
 * them once. Nothing refreshes them later.
 */
package com.alvero.hcbase.ui;

import app.common.SignatureUtils;
import app.common.TextFormat;

import android.os.Bundle;
import android.widget.TextView;

import app.base.DrawableRes;
import app.base.LayoutRes;

import app.locale.LocaleManager;

import app.config.AppConfig;

import app.account.RemoteConfig;

import com.zalveno.base.account.AccountManager;

import app.view.StatusBarHelper;

public class ForTestActivity extends BaseActivity {
    private TextView userIdView;
    private TextView deviceInfoView;
    private TextView configView;
    private TextView accountView;
    private TextView ossView;

    private void initView() {
        // initView must run after setContentView, because findViewById searches the inflated
        // layout.
        userIdView = (TextView) findViewById(DrawableRes.user_id);
        deviceInfoView = (TextView) findViewById(DrawableRes.device_info);
        configView = (TextView) findViewById(DrawableRes.config);
        accountView = (TextView) findViewById(DrawableRes.account);
        ossView = (TextView) findViewById(DrawableRes.oss);
    }

    private void bindDebugInfo() {
        userIdView.setText(AppConfig.getInstance().toString());
        deviceInfoView.setText(SignatureUtils.getSignatureInfo(this));
        configView.setText(LocaleManager.getCurrentPair().format());
        // The second value is always the string "false". The format string prints a literal comma
        // and a newline between the two values.
        accountView.setText(TextFormat.format("accountName: %s, \n, needShowFavProPurchaseUI: %s",
                new Object[]{AccountManager.INSTANCE.getUser().getName2(), String.valueOf(
                false)}));
        ossView.setText("OSSConfig: " + RemoteConfig.getInstance().toString());
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the layout is inflated. Nothing in this class sets it back to false when the
        // screen closes.
        AppConfig.appDebug = true;
        setContentView(LayoutRes.activity_for_test);
        initView();

        bindDebugInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarHelper.setLightStatusBar(this);
    }
}
