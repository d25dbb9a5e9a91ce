/*
 * Builds the account-and-security settings screen from an XML preference resource and registers
 * which Preference class each key uses. onViewCreated wires click handlers that open the
 * verification, cancellation and device-management pages. updateUI returns early once the activity
 * is destroyed; otherwise it fills in the bound phone and e-mail, applies light or dark row
 * layouts, and finally calls updateThirdBVisindingUI. That helper sorts the five third-party
 * binding rows into shown and hidden lists based on app configuration, then gives the shown rows
 * top, middle and bottom layouts so they read as one grouped block.
 */
package com.zalveno.accountui.ui.fragment;

import app.common.AppFlags;

import app.config.AppConfig;

import app.config.ThemeManager;

import com.obvitec.kaiwa.R;

import app.util.ActivityTransitionUtils;

import app.util.ImageUtils2;

import app.navigation.ActivityHelper;

import com.therouter.TheRouter;

import com.therouter.router.Navigator;

import com.therouter.router.interceptor.NavigationCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.blankj.utilcode.util.MetaDataUtils;
import com.zalveno.accountui.ui.AccountDevicesManagerActivity;
import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.widget.TextViewPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AccountAndSecuritySettingsFragment extends BaseSettingFragment {
    // Shows the available third-party bindings as one grouped block and hides the rest
    private final void updateThirdBVisindingUI() {
        // Keys collected here are shown and styled as a group, and their order decides which row
        // gets the top layout and which gets the bottom layout.
        List<String> list = new ArrayList();
        // Keys collected here are hidden; each of the five binding keys goes into exactly one of
        // the two lists.
        List<String> list2 = new ArrayList();
        AppConfig appConfig = AppConfig.getInstance();
        CharSequence cdnUrl = appConfig.getCdnUrl();
        // WeChat needs a non-empty CDN URL, and it is hidden whenever the session-level AppConfig
        // reports isKaiwa. That session-level AppConfig is a different class from the app.config
        // one held in appConfig.
        if (cdnUrl == null || cdnUrl.length() == 0 || app.config.session.AppConfig.getInstance().isKaiwa()) {
            list2.add("wechat_binding_setting");
        } else {
            list.add("wechat_binding_setting");
        }
        // The hw row depends on isRemoteConfigEnabled and, like WeChat, is hidden when isKaiwa is
        // true.
        if (appConfig.isRemoteConfigEnabled() && !app.config.session.AppConfig.getInstance().isKaiwa()) {
            list.add("hw_binding_setting");
        } else {
            list2.add("hw_binding_setting");
        }
        CharSequence baseUrl = appConfig.getBaseUrl();
        if (baseUrl == null || baseUrl.length() == 0) {
            list2.add("QQ_binding_setting");
        } else {
            list.add("QQ_binding_setting");
        }
        // Facebook is shown only when ImageUtils2.isEmptyOrNull returns false for the
        // com.facebook.sdk.ApplicationId manifest metadata.
        if (ImageUtils2.isEmptyOrNull(MetaDataUtils.getMetaDataInApp("com.facebook.sdk.ApplicationId"))) {
            list2.add("facebook_binding_setting");
        } else {
            list.add("facebook_binding_setting");
        }
        CharSequence appTitle = appConfig.getAppTitle();
        if (appTitle == null || appTitle.length() == 0) {
            list2.add("sinawebo_binding_setting");
        } else {
            list.add("sinawebo_binding_setting");
        }
        // Rows missing from the preference hierarchy are skipped by the null check instead of
        // failing.
        for (String key : list2) {
            TextViewPreference textViewPreference = (TextViewPreference) findPreference(key);
            if (textViewPreference != null) {
                textViewPreference.setVisible(false);
            }
        }
        // index is 1-based and counts every key in list, even a key whose preference is not found,
        // so a missing row still uses up a position.
        int index = 0;
        for (String key2 : list) {
            index++;
            TextViewPreference textViewPreference2 = (TextViewPreference) findPreference(key2);
            if (textViewPreference2 != null) {
                // The first row gets the top layout, the row at list.size() gets the bottom
                // layout, and the rest get the middle layout, each with a dark variant in dark
                // mode. With three shown rows the result is 1 top, 2 middle, 3 bottom. With one
                // row, index 1 matches the first test, so the single row gets the top layout, not
                // the bottom.
                textViewPreference2.setLayoutResource(index == 1 ? ThemeManager.instance.isDarkMode() ? R.layout.preference_item_top_dark : R.layout.preference_item_top : index == list.size() ? ThemeManager.instance.isDarkMode() ? R.layout.preference_item_bottom_dark : R.layout.preference_item_bottom : ThemeManager.instance.isDarkMode() ? R.layout.preference_item_middle_dark : R.layout.preference_item_middle);
            }
        }
    }

    @Override
    protected int getXmlID() {
        // This is the preference XML resource that defines every key looked up in this class.
        return R.xml.account_and_security_settings;
    }

    @Override
    protected HashMap<String, Class<? extends Preference>> initPreferenceMap() {
        // Extends the base map instead of replacing it, pairing each key used here with the
        // Preference class that the casts in onViewCreated and updateUI assume.
        // third_party_binding_setting is a plain Preference, later given the header layout.
        HashMap<String, Class<? extends Preference>> map = super.initPreferenceMap();
        map.put("phone_setting", TextViewPreference.class);
        map.put("email_setting", TextViewPreference.class);
        map.put("third_party_binding_setting", Preference.class);
        map.put("wechat_binding_setting", TextViewPreference.class);
        map.put("hw_binding_setting", TextViewPreference.class);
        map.put("QQ_binding_setting", TextViewPreference.class);
        map.put("facebook_binding_setting", TextViewPreference.class);
        map.put("sinawebo_binding_setting", TextViewPreference.class);
        map.put("change_password_setting", TextViewPreference.class);
        map.put("account_cancellation_setting", TextViewPreference.class);
        map.put("account_devices_manager", TextViewPreference.class);
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each click handler below first checks isActivityDestroyed and returns false, which
        // leaves the click unconsumed by the listener.
        TextViewPreference textViewPreference = (TextViewPreference) findPreference("phone_setting");
        if (textViewPreference != null) {
            textViewPreference.setOnPreferenceClickListener(preference -> {
                Context context;
                if (isActivityDestroyed() || (context = getContext()) == null) {
                    return false;
                }
                // Phone and e-mail changes share the VerifyAccount route; only the from extra,
                // change_phone or change_email, tells them apart.
                ActivityTransitionUtils.startWithAnim(ActivityHelper.build("/HCAccount/VerifyAccount").withString("from", "change_phone"), context);
                return false;
            });
        }
        TextViewPreference textViewPreference2 = (TextViewPreference) findPreference("email_setting");
        if (textViewPreference2 != null) {
            textViewPreference2.setOnPreferenceClickListener(preference -> {
                Context context;
                if (isActivityDestroyed() || (context = getContext()) == null) {
                    return false;
                }
                ActivityTransitionUtils.startWithAnim(ActivityHelper.build("/HCAccount/VerifyAccount").withString("from", "change_email"), context);
                return false;
            });
        }
        TextViewPreference textViewPreference3 = (TextViewPreference) findPreference("change_password_setting");
        if (textViewPreference3 != null) {
            textViewPreference3.setOnPreferenceClickListener(preference -> {
                Context context;
                if (isActivityDestroyed()) {
                    return false;
                }
                // Changing the password requires a bound phone or a non-empty e-mail. With
                // neither, a toast asks the user to bind one first and no page opens.
                boolean phoneBound = AccountManager.INSTANCE.getUser().hasMobile();
                CharSequence email = AccountManager.INSTANCE.getUser().getEmail2();
                if (!phoneBound && email.length() == 0) {
                    Toast.makeText(getContext(), account.R.string.bind_phone_or_email_first, Toast.LENGTH_SHORT).show();
                } else if ((context = getContext()) != null) {
                    ActivityTransitionUtils.startWithAnim(ActivityHelper.build("/HCAccount/VerifyAccount").withString("from", "change_password"), context);
                }
                return false;
            });
        }
        TextViewPreference textViewPreference4 = (TextViewPreference) findPreference("account_cancellation_setting");
        if (textViewPreference4 != null) {
            textViewPreference4.setOnPreferenceClickListener(preference -> {
                Context context;
                if (isActivityDestroyed() || (context = getContext()) == null) {
                    return false;
                }
                // Falls back to the default cancellation page when the custom route is missing
                TheRouter.build("/CancelAccountCustom/CancelAccountActivity").navigation(getContext(), new NavigationCallback() {
                    @Override
                    public void onLost(Navigator navigator, int requestCode) {
                        super.onLost(navigator, requestCode);
                        // The fallback launch uses the context captured by the null check above,
                        // not a fresh getContext call.
                        ActivityTransitionUtils.startWithAnim(ActivityHelper.build("/CancelAccount/CancelAccountActivity"), context);
                    }
                });
                return false;
            });
        }
        TextViewPreference textViewPreference5 = (TextViewPreference) findPreference("account_devices_manager");
        if (textViewPreference5 != null) {
            // The devices row is shown only when AppFlags reports the guide as enabled; the click
            // handler is attached in both cases.
            textViewPreference5.setVisible(AppFlags.instance.isGuideEnabled());
            textViewPreference5.setOnPreferenceClickListener(preference -> {
                if (!isActivityDestroyed()) {
                    // requireActivity throws IllegalStateException if the fragment is not
                    // attached; isActivityDestroyed is the only guard before it.
                    FragmentActivity fragmentActivityRequireActivity = requireActivity();
                    ActivityTransitionUtils.startActivityCompat(fragmentActivityRequireActivity, new Intent(requireActivity(), AccountDevicesManagerActivity.class));
                }
                return false;
            });
        }
    }

    @Override
    public void updateUI() {
        String string;
        super.updateUI();
        // Stops before any findPreference or getString call once the host activity is destroyed.
        if (isActivityDestroyed()) {
            return;
        }
        TextViewPreference textViewPreference = (TextViewPreference) findPreference("phone_setting");
        if (textViewPreference != null) {
            textViewPreference.setLayoutResource(ThemeManager.instance.isDarkMode() ? R.layout.preference_item_single_dark : R.layout.preference_item_single);
            // Shows the bound mobile number, or the not_bound string when hasMobile is false.
            if (AccountManager.INSTANCE.getUser().hasMobile()) {
                string = AccountManager.INSTANCE.getUser().getMobile2();
            } else {
                string = getString(account.R.string.not_bound);
            }
            textViewPreference.setText(string);
        }
        TextViewPreference textViewPreference2 = (TextViewPreference) findPreference("email_setting");
        if (textViewPreference2 != null) {
            textViewPreference2.setLayoutResource(ThemeManager.instance.isDarkMode() ? R.layout.preference_item_single_dark : R.layout.preference_item_single);
            // E-mail counts as bound when getEmail2 is non-empty, and that same value is then
            // shown as the row text.
            if (AccountManager.INSTANCE.getUser().getEmail2().length() > 0) {
                string = AccountManager.INSTANCE.getUser().getEmail2();
            } else {
                string = getString(account.R.string.not_bound);
            }
            textViewPreference2.setText(string);
        }
        Preference preference = findPreference("third_party_binding_setting");
        if (preference != null) {
            // The third-party header uses one header layout in both light and dark mode.
            preference.setLayoutResource(R.layout.preference_item_header);
        }
        Preference preference2 = (TextViewPreference) findPreference("change_password_setting");
        if (preference2 != null) {
            preference2.setLayoutResource(ThemeManager.instance.isDarkMode() ? R.layout.preference_item_single_dark : R.layout.preference_item_single);
        }
        TextViewPreference textViewPreference3 = (TextViewPreference) findPreference("account_cancellation_setting");
        if (textViewPreference3 != null) {
            textViewPreference3.setText(getString(account.R.string.account_cancellation_desc));
        }
        if (textViewPreference3 != null) {
            textViewPreference3.setLayoutResource(ThemeManager.instance.isDarkMode() ? R.layout.preference_item_single_dark : R.layout.preference_item_single);
        }
        TextViewPreference textViewPreference4 = (TextViewPreference) findPreference("account_devices_manager");
        if (textViewPreference4 != null) {
            textViewPreference4.setLayoutResource(ThemeManager.instance.isDarkMode() ? R.layout.preference_item_single_dark : R.layout.preference_item_single);
        }
        // Runs last so the grouped binding rows receive their top, middle or bottom layouts after
        // the single-row layouts above are applied.
        updateThirdBVisindingUI();
    }
}
