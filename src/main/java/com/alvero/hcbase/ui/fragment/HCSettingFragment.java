/*
 * Base for settings screens built on the AndroidX preference library. It inflates a
 * subclass-supplied XML resource, then restyles each listed preference with a layout chosen by its
 * class, the dark-mode flag and the line-height option. Subclasses give the XML id and a map from
 * preference key to preference class. onCreatePreferences loads the XML before reading the map, so
 * updateUI can find the keys. It also offers toast helpers and the same host-activity checks as
 * the fragment base.
 */
package com.alvero.hcbase.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import app.base.CoreApplication;
import app.base.LayoutRes;
import app.config.ThemeManager;

import com.alvero.hcbase.ui.BaseActivity;

import app.toast.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public abstract class HCSettingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    /**
     * Maps a preference key to its class and is filled on each onCreatePreferences. Only the class
     * decides between the category layout and the normal layout.
     */
    private HashMap<String, Class<? extends Preference>> preferenceMap;


    public void showToast(CharSequence text) {
        ToastUtils2.show(CoreApplication.getContext(), text);
    }

    public void showToast(int textResId) {
        ToastUtils2.show(CoreApplication.getContext(), CoreApplication.getContext().getString(textResId));
    }

    public BaseActivity getBaseCompatActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        if (activity.isDestroyed()) {
            return null;
        }

        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    protected abstract int getXmlID();


    /**
     * Keys should match those in the XML. updateUI skips any key it cannot find.
     */
    protected abstract HashMap<String, Class<? extends Preference>> initPreferenceMap();

    public boolean isActivityDestroyed() {
        Activity activity = getActivity();
        return activity == null
                || activity.isDestroyed()
                || !isAdded()
                || isDetached();
    }

    /**
     * Subclasses return true to give non-category preferences the line-height layouts.
     */
    protected boolean isLineHeight() {
        return false;
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // rootKey is not used, so the whole XML is always loaded as the root.
        setPreferencesFromResource(getXmlID(), null);
        preferenceMap = initPreferenceMap();

        updateUI();
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no item animator, layout swaps from updateUI redraw without change animations.
        getListView().setItemAnimator(null);
    }

    /**
     * 刷新preference的ui
     */
    public void updateUI() {
        // Does nothing before the map is filled or when it is empty. Each call reads the dark-mode
        // flag again.
        if (preferenceMap == null || preferenceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Class<? extends Preference>> entry : preferenceMap.entrySet()) {
            String k = entry.getKey();
            Class<? extends Preference> v = entry.getValue();

            Preference preference = findPreference(k);

            if (preference == null) {
                continue;
            }

            int layoutResId = 0;

            // Matches the exact class only, so a subclass of PreferenceCategory gets the normal
            // layout. For example, PreferenceCategory in dark mode gets preferenceCategoryDark,
            // and another preference in light mode without line height gets preference.
            if (PreferenceCategory.class.equals(v)) {
                layoutResId = ThemeManager.instance.isDarkMode() ? LayoutRes.preferenceCategoryDark : LayoutRes.preferenceCategory;
            } else {
                if (isLineHeight()) {
                    layoutResId = ThemeManager.instance.isDarkMode() ? LayoutRes.preferenceLineHeightDark : LayoutRes.preferenceLineHeight;
                } else {
                    layoutResId = ThemeManager.instance.isDarkMode() ? LayoutRes.preferenceDark : LayoutRes.preference;
                }
            }

            // Every branch assigns a layout, so this guard matters only if a resource constant is
            // 0.
            if (layoutResId != 0) {
                preference.setLayoutResource(layoutResId);
            }
        }
    }
}
